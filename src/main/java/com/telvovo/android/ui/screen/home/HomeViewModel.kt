/*
 * Loads the feed once, when the view model is created, and publishes the outcome as Compose state
 * that HomeScreen reads. A failure is logged and kept as a failed Result instead of being thrown,
 * and nothing here loads again.
 */
package com.telvovo.android.ui.screen.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvovo.android.data.feed.FeedService
import com.telvovo.android.data.feed.LiveStream
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(private val feedService: FeedService) : ViewModel() {
    /** The live streams, or the failure of their load; null while loading. */
    var streams by mutableStateOf<Result<List<LiveStream>>?>(null)
        private set

    init {
        viewModelScope.launch {
            streams = runCatching { feedService.streams() }.onFailure { Timber.e(it) }
        }
    }
}
