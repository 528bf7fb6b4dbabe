/*
 * Holds the player screen's state: the stream URL result for the most recent load, a chat flow per
 * video with blocked authors removed, and the blocked-author preference that the screen both shows
 * and edits. block and unblock write that preference. Its flow feeds both ChatFilterService's
 * filter and the screen's blocked list, so a change shows up in both.
 */
package com.telvovo.android.ui.screen.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.minusAssign
import androidx.compose.ui.geometry.plusAssign
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvovo.android.data.chat.ChatFilterService
import com.telvovo.android.data.chat.ChatService
import com.telvovo.android.data.chat.YTChatMessages
import com.telvovo.android.data.stream.StreamService
import com.telvovo.android.ui.screen.player.composable.chat.EmojiCache
import com.telvovo.android.util.PreferencesHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayerViewModel(
    private val streamService: StreamService,
    private val chatService: ChatService,
    private val chatFilterService: ChatFilterService,
    val emojiCache: EmojiCache,
    preferencesHelper: PreferencesHelper,
) : ViewModel() {
    val blockedAuthors = preferencesHelper.blockedAuthors

    /** The playable URL of the loaded video, or the failure to get it; null while loading. */
    var streamUrl by mutableStateOf<Result<String>?>(null)
        private set

    /**
     * For example, load("a") followed by load("b") before a's URL arrives sets this to "b", so a's
     * coroutine drops its result.
     */
    private var loadingVideoId: String? = null

    fun load(videoId: String) {
        loadingVideoId = videoId
        // Clearing the previous result first shows no player until this video's result arrives.
        streamUrl = null
        viewModelScope.launch {
            val result = runCatching { streamService.streamUrl(videoId) }.onFailure { Timber.e(it) }
            // Only the latest load may set the URL.
            if (loadingVideoId == videoId) streamUrl = result
        }
    }

    /** The video's chat without blocked authors, kept current while collected; a failure ends it. */
    fun chat(videoId: String): Flow<Result<YTChatMessages>> =
        chatFilterService.filter(chatService.chat(videoId))
            .map { Result.success(it) }
            .catch { Timber.e(it); emit(Result.failure(it)) }

    /**
     * The new set reaches the visible chat through ChatFilterService's combine on the
     * blocked-author flow, as the chat blocking test expects.
     */
    fun block(author: String) {
        blockedAuthors += author
    }

    /**
     * Removing an author that isn't blocked stores an equal set, so the list stays the same.
     */
    fun unblock(author: String) {
        blockedAuthors -= author
    }
}
