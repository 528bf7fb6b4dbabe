/*
 * Screen tests for the player's chat, run against ScreenTest's server with one stream added in
 * init. Each test queues messages for that stream, opens it from the home list and waits for the
 * chat. Together they check ordering, super chats, the replay banner and live updates, then
 * blocking and unblocking, emoji images and their caching, and the error shown for a chat that
 * can't be decoded.
 */
package com.telvovo.android

import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telvovo.android.ui.screen.player.composable.chat.EmojiCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatTest : ScreenTest() {
    init {
        addStream("a1", "Morning news", "News 24")
    }

    /**
     * Builds one message's JSON; extra is spliced in before the closing brace to add fields such
     * as superChat or emojis.
     */
    private fun message(author: String, text: String, extra: String = "") = """{"author":"$author","text":"$text"$extra}"""

    /**
     * Waits for the home list first, since the feed loads asynchronously.
     */
    private fun openStream() = launch().also {
        waitFor("Morning news")
        compose.onNodeWithText("Morning news").performClick()
    }

    /**
     * Waits up to ten seconds until no node shows the text.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun listsTheChatInOrderWithSuperChatsAndKeepsItCurrent() {
        server.addMessage("a1", message("alice", "Hello everyone"), replay = true)
        server.addMessage("a1", message("bob", "Great show", ""","superChat":{"amount":"$5.00","color":"#FF1E88E5"}"""))
        openStream().use {
            waitFor("Great show")
            for (text in listOf("alice", "bob", "$5.00", "Chat replay")) compose.onNodeWithText(text).assertExists()
            // Compares top edges to check that the first queued message is laid out above the
            // second.
            assertTrue(compose.onNodeWithText("Hello everyone").getUnclippedBoundsInRoot().top <
                compose.onNodeWithText("Great show").getUnclippedBoundsInRoot().top)
            // Queued after the screen is open, so it can only appear through the chat's repeated
            // polling.
            server.addMessage("a1", message("carol", "Just joined"))
            waitFor("Just joined")
        }
    }

    @Test
    fun blockingAnAuthorHidesTheirMessagesUntilUnblocked() {
        server.addMessage("a1", message("alice", "Hello everyone"))
        server.addMessage("a1", message("bob", "First from bob"))
        server.addMessage("a1", message("bob", "Second from bob"))
        openStream().use { scenario ->
            waitFor("Second from bob")
            // Index 0 because each of that author's two messages has its own block button with the
            // same description.
            compose.onAllNodesWithContentDescription("Block bob")[0].performClick()
            gone("First from bob")
            gone("Second from bob")
            compose.onNodeWithText("Hello everyone").assertExists()
            // Recreating the activity before unblocking checks that the blocked list is still
            // shown afterwards.
            scenario.recreate()
            compose.onNodeWithText("Unblock bob").performClick()
            waitFor("Second from bob")
            gone("Unblock bob")
        }
    }

    @Test
    fun showsCustomEmojiAsImagesLoadedOnce() {
        val url = "${server.url}/emoji/wave.png"
        server.addMessage("a1", message("alice", "Hi :wave:", ""","emojis":[{"shortcode":":wave:","url":"$url"}]"""))
        openStream().use {
            compose.waitUntil(10_000) {
                compose.onAllNodesWithContentDescription(":wave:", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // A fresh cache: the second load must return the very instance stored by the first.
        val cache = EmojiCache()
        runBlocking { assertSame(cache.load(url), cache.load(url)) }
    }

    @Test
    fun showsAMessageForAMalformedChat() {
        // The message has no text, which YTChatMessage requires, so decoding fails and the chat's
        // error replaces the messages.
        server.addMessage("a1", """{"author":"alice"}""")
        openStream().use {
            waitFor("Could not read the live chat")
        }
    }
}
