/*
 * Renders the feed held by HomeViewModel as a lazy list. While the result is null nothing is
 * shown. On success each stream gets a clickable title-and-channel entry followed by its
 * StreamActions. On failure a single load error line appears. Tapping an entry passes its videoId
 * to onOpen.
 */
package com.telvovo.android.ui.screen.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvovo.android.R
import com.telvovo.android.ui.screen.home.composable.StreamActions

@Composable
fun HomeScreen(viewModel: HomeViewModel, onOpen: (videoId: String) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        // onSuccess and onFailure each return the same Result, so only the branch that matches
        // adds items.
        viewModel.streams?.onSuccess { streams ->
            items(streams) { stream ->
                Column(Modifier.fillMaxWidth().clickable { onOpen(stream.videoId) }.padding(16.dp)) {
                    Text(stream.title, style = MaterialTheme.typography.titleMedium)
                    Text(stream.channel, style = MaterialTheme.typography.bodyMedium)
                }
                // StreamActions sits outside the clickable Column, so its own clicks don't also
                // open the stream.
                StreamActions(stream.videoId)
            }
        }?.onFailure {
            item { Text(stringResource(R.string.load_error), Modifier.padding(16.dp)) }
        }
    }
}
