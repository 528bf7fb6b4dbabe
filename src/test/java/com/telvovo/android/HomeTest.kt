/*
 * Screen tests for the home list. They check that it shows each stream's title and channel, that
 * it shows a load error when the server is gone, and that its stream actions open, copy and share
 * the stream's watch URL. Robolectric shadows capture the started activities and the latest toast.
 */
package com.telvovo.android

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : ScreenTest() {
    /**
     * The watch URL expected for the stream added with id b2.
     */
    private val url = "https://www.youtube.com/watch?v=b2"

    @Test
    fun listsTheStreamsOfTheFeed() {
        addStream("a1", "Morning news", "News 24")
        addStream("b2", "Evening show", "Late Channel")
        launch().use {
            waitFor("Evening show")
            for (text in listOf("Morning news", "News 24", "Late Channel")) compose.onAllNodesWithText(text)[0].assertExists()
        }
    }

    @Test
    fun showsTheLoadErrorWithoutServer() {
        // Closing the server before launch makes the feed request fail, so the home screen gets a
        // failed result.
        server.close()
        launch().use { waitFor("Could not load the live streams") }
    }

    @Test
    fun streamActionsOpenCopyAndShareTheWatchUrl() {
        addStream("b2", "Evening show", "Late Channel")
        val app = ApplicationProvider.getApplicationContext<App>()
        launch().use {
            waitFor("Evening show")
            compose.onAllNodesWithText("Open in YouTube")[0].performClick()
            // nextStartedActivity returns the intent that the click started.
            val view = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, view.action to view.dataString)

            compose.onAllNodesWithText("Copy link")[0].performClick()
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)
            // Copying also confirms with a toast that names the copied URL.
            assertEquals("Copied $url", ShadowToast.getTextOfLatestToast())

            compose.onAllNodesWithText("Share link")[0].performClick()
            val chooser = shadowOf(app).nextStartedActivity
            // Share wraps a send intent in a chooser whose title is the action's label.
            assertEquals(Intent.ACTION_CHOOSER to "Share link", chooser.action to chooser.getStringExtra(Intent.EXTRA_TITLE))
            // getParcelableExtra without a class argument is deprecated on newer API levels, which
            // the suppression silences.
            @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND to url, send.action to send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
