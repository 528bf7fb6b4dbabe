/*
 * Shows three equal-width actions for one video: open its watch URL, copy that URL to the
 * clipboard, or share it through the system share sheet. The URL is built once from the id and
 * used by all three actions. Copy and share run on click, using the Context taken from the
 * composition.
 */
package com.telvovo.android.ui.screen.home.composable

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.OpenInBrowser
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.telvovo.android.R
import com.telvovo.android.ui.common.LinkIcon
import com.telvovo.android.util.toast
import timber.log.Timber

@Composable
fun StreamActions(videoId: String) {
    val context = LocalContext.current
    val videoUrl = "https://www.youtube.com/watch?v=$videoId"
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each action passes weight 1f, so the Row splits its width evenly among the three.
        LinkIcon(
            modifier = Modifier.weight(1f),
            icon = Icons.Outlined.OpenInBrowser,
            label = R.string.open_in_youtube,
            url = videoUrl
        )

        LinkIcon(
            modifier = Modifier.weight(1f),
            icon = Icons.Outlined.ContentCopy,
            label = R.string.copy_stream_url,
            onClick = {
                try {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(videoUrl, videoUrl))
                    // The copied string is formatted with the URL, so the toast shows exactly what
                    // was placed on the clipboard.
                    context.toast(context.getString(R.string.copied, videoUrl))
                } catch (e: Throwable) {
                    // Any Throwable from the clipboard lookup or write ends here, so the click
                    // shows an error toast and logs it instead of crashing.
                    context.toast(context.getString(R.string.copied_error))
                    Timber.e(e)
                }
            }
        )

        LinkIcon(
            modifier = Modifier.weight(1f),
            icon = Icons.Outlined.Share,
            label = R.string.share_stream_url,
            onClick = {
                val intent = Intent().apply {
                    // A plain-text SEND intent wrapped in createChooser opens a picker titled with
                    // the share label instead of a default app.
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, videoUrl)
                }
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(R.string.share_stream_url),
                    )
                )
            }
        )
    }
}
