/*
 * Drives the player screen under Robolectric: tapping each feed entry must load that video's HLS
 * address into a VideoView and pressing back must return to the list, while an id never added to
 * the server must show a no-stream message.
 */
package com.telvovo.android

import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.telvovo.android.ui.screen.player.PlayerScreen
import com.telvovo.android.ui.screen.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlayerTest : ScreenTest() {
    @Test
    fun opensEachStreamInTheVideoViewAndGoesBack() {
        addStream("a1", "Morning news", "News 24")
        addStream("b2", "Evening show", "Late Channel")
        launch().use { scenario ->
            for ((id, title) in listOf("a1" to "Morning news", "b2" to "Evening show")) {
                waitFor(title)
                compose.onNodeWithText(title).performClick()
                var uri: String? = null
                // Polls for up to ten seconds, since the VideoView and its URI appear only after
                // the player has loaded; uri stays null until then.
                compose.waitUntil(10_000) {
                    scenario.onActivity { uri = it.window.decorView.videoViews().firstOrNull()?.let { v -> shadowOf(v).videoURIString } }
                    uri != null
                }
                // This is the hlsManifestUrl that the StubServer's watch page gives for this id.
                assertEquals("${server.url}/hls/$id/index.m3u8", uri)
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            }
            waitFor("Morning news")
        }
    }

    @Test
    fun showsAMessageForAnUnknownVideo() {
        launch().use { scenario ->
            scenario.onActivity { it.setContent { PlayerScreen("zz9", ViewModelProvider(it)[PlayerViewModel::class.java]) } }
            waitFor("This video has no live stream")
        }
    }
}
