/*
 * Launches MainActivity with two streams and two chat messages on a1, one with an emoji image
 * served by the server and one with a super chat, then prints the semantics tree of the feed and
 * then of a1's chat.
 */
package com.telvovo.android

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.Test

/** The README's start: MainActivity on the stand-in with two streams and a chat; prints what it shows. */
class StartApp : ScreenTest() {
    @Test
    fun start() {
        addStream("a1", "Morning news", "News 24")
        addStream("b2", "Evening show", "Late Channel")
        server.addMessage("a1", """{"author":"alice","text":"Hi :wave:","emojis":[{"shortcode":":wave:","url":"${server.url}/emoji/wave.png"}]}""")
        // The amount and colour stay strings inside the JSON, and the server serves the message
        // exactly as given.
        server.addMessage("a1", """{"author":"bob","text":"Great show","superChat":{"amount":"$5.00","color":"#FF1E88E5"}}""")
        launch().use {
            waitFor("Evening show")
            println(compose.onRoot().printToString())
            compose.onNodeWithText("Morning news").performClick()
            waitFor("Great show")
            println(compose.onRoot().printToString())
        }
    }
}
