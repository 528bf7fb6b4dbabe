/*
 * Shows one video's player, its filtered live chat and the list of blocked authors in a single
 * lazy column, all fed by PlayerViewModel. The stream URL is requested through a LaunchedEffect
 * and read back from the view model's state. The chat flow is built once per videoId and collected
 * as state, and the blocked set is collected from its preference. Each chat line is drawn by
 * ChatMessage, which splits the text around emoji shortcodes and puts an Emoji image in each gap.
 * Emoji loads its bitmap through the view model's shared EmojiCache.
 */
package com.telvovo.android.ui.screen.player

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.viewinterop.AndroidView
import com.telvovo.android.R
import com.telvovo.android.data.chat.YTChatMessage
import com.telvovo.android.data.chat.YTEmoji
import com.telvovo.android.ui.screen.player.composable.chat.EmojiCache

@Composable
fun PlayerScreen(videoId: String, viewModel: PlayerViewModel) {
    // Reruns only when videoId changes; load launches its work in viewModelScope, so leaving the
    // screen doesn't cancel it.
    LaunchedEffect(videoId) { viewModel.load(videoId) }
    // remember keeps one flow per videoId across recompositions; building a new one each time
    // would restart polling. The initial null hides the chat rows until the first result.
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
            // Every line shares the view model's emoji cache and reports blocks to its block
            // method.
            items(chat.messages) { ChatMessage(it, viewModel.emojiCache, viewModel::block) }
        }?.onFailure { item { Text(it.message.orEmpty(), Modifier.padding(8.dp)) } }
        // The heading appears only when at least one author is blocked.
        if (blockedAuthors.isNotEmpty()) {
            item { Text(stringResource(R.string.blocked_authors), Modifier.padding(8.dp), style = MaterialTheme.typography.titleSmall) }
        }
        // Sorting gives a stable alphabetical order, since a Set promises no order.
        items(blockedAuthors.sorted()) { author ->
            Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(author, Modifier.weight(1f))
                TextButton({ viewModel.unblock(author) }) { Text(stringResource(R.string.unblock, author)) }
            }
        }
    }
}

/** One chat line: author, super chat amount on its colour, a block button, and the text with its emoji inline. */
@Composable
private fun ChatMessage(message: YTChatMessage, emojiCache: EmojiCache, onBlock: (author: String) -> Unit) {
    Column(Modifier.padding(horizontal = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(message.author, Modifier.weight(1f), fontWeight = FontWeight.Bold)
            message.superChat?.let {
                // parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything else.
                Text(it.amount, Modifier.background(Color(android.graphics.Color.parseColor(it.color))).padding(4.dp))
            }
            IconButton({ onBlock(message.author) }) {
                Icon(Icons.Outlined.Block, stringResource(R.string.block, message.author))
            }
        }
        // Keyed by shortcode; if two emojis share a shortcode, the later one wins.
        val emojis = message.emojis.associateBy { it.shortcode }
        // Rebuilt only when the message changes by data-class equality, not on every
        // recomposition.
        val text = remember(message) { buildAnnotatedString {
            var start = 0
            // An empty alternation would match at every position, so with no emojis the loop is
            // skipped and the whole text is appended once below.
            if (emojis.isNotEmpty()) {
                // Escaping makes characters such as ':' or '.' match literally. For example, with
                // "Hi :wave:" and shortcode ":wave:", the match spans 3..8, "Hi " is appended,
                // then the inline slot, and start becomes 9.
                Regex(emojis.keys.joinToString("|", transform = Regex::escape)).findAll(message.text).forEach {
                    append(message.text, start, it.range.first)
                    // The matched shortcode is both the inline content id and its alternate text,
                    // so it must equal a key of the inlineContent map built below.
                    appendInlineContent(it.value, it.value)
                    start = it.range.last + 1
                }
            }
            // Appends the tail after the last match; in the example above that is the empty range
            // 9..9.
            append(message.text, start, message.text.length)
        } }
        // Each shortcode gets a square placeholder 1.2em wide, centred on the line.
        Text(text, inlineContent = emojis.mapValues { (_, emoji) ->
            InlineTextContent(Placeholder(1.2.em, 1.2.em, PlaceholderVerticalAlign.Center)) { Emoji(emoji, emojiCache) }
        })
    }
}

@Composable
private fun Emoji(emoji: YTEmoji, emojiCache: EmojiCache) {
    // Keyed on the URL, the state starts null; a failed load is swallowed and leaves it null, so
    // nothing is drawn in the slot.
    val image by produceState<ImageBitmap?>(null, emoji.url) { value = runCatching { emojiCache.load(emoji.url) }.getOrNull() }
    // The shortcode is the image's content description, which the emoji test looks for.
    image?.let { Image(it, emoji.shortcode, Modifier.fillMaxSize()) }
}
