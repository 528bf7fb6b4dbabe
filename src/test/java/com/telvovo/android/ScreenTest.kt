/*
 * Base for screen tests: each test instance gets its own StubServer on a free loopback port and
 * puts its url in the telvovo.server system property before any test calls launch. The server is
 * closed after the test.
 */
package com.telvovo.android

import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.telvovo.android.ui.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Runs MainActivity against a fresh stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    val server = StubServer().also { System.setProperty("telvovo.server", it.url) }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopServer() = server.close()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    fun addStream(videoId: String, title: String, channel: String) =
        server.addStream("""{"videoId":"$videoId","title":"$title","channel":"$channel"}""")

    /**
     * Returns once any node shows the text; the compose rule throws if ten seconds pass first.
     */
    fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Collects VideoViews depth-first, in child order, from this view down.
     */
    fun View.videoViews(): List<VideoView> = when (this) {
        is VideoView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).videoViews() }
        else -> emptyList()
    }
}
