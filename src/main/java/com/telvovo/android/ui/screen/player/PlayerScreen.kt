package com.telvovo.android.ui.screen.player

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telvovo.android.R
import com.telvovo.android.ui.screen.player.composable.chat.ChatMessage

@Composable
fun PlayerScreen(videoId: String, viewModel: PlayerViewModel) {
    LaunchedEffect(videoId) { viewModel.load(videoId) }
    val chat by remember(videoId) { viewModel.chat(videoId) }.collectAsState(null)
    val blockedAuthors by viewModel.blockedAuthors.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            viewModel.streamUrl?.onSuccess { url ->
                AndroidView(
                    factory = ::VideoView,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f),
                    update = { it.setVideoURI(Uri.parse(url)); it.start() },
                )
            }?.onFailure { Text(it.message.orEmpty(), Modifier.padding(16.dp)) }
        }
        chat?.onSuccess { chat ->
            if (chat.isReplay) item { Text(stringResource(R.string.replay), Modifier.padding(8.dp)) }
            items(chat.messages) { ChatMessage(it, viewModel.emojiCache, viewModel::block) }
        }?.onFailure { item { Text(it.message.orEmpty(), Modifier.padding(8.dp)) } }
        if (blockedAuthors.isNotEmpty()) {
            item { Text(stringResource(R.string.blocked_authors), Modifier.padding(8.dp), style = MaterialTheme.typography.titleSmall) }
        }
        items(blockedAuthors.sorted()) { author ->
            Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(author, Modifier.weight(1f))
                TextButton({ viewModel.unblock(author) }) { Text(stringResource(R.string.unblock, author)) }
            }
        }
    }
}
