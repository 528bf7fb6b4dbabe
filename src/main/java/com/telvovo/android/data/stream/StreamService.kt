/*
 * Resolves a video id to its HLS URL by running the blocking extractor on the IO dispatcher. A
 * FileNotFoundException from the extractor and a null result both end as an IOException with the
 * no_stream text; other exceptions pass through unchanged.
 */
package com.telvovo.android.data.stream

import android.content.Context
import android.content.pm.ApplicationInfo
import com.telvovo.android.R
import com.telvovo.android.di.AppModule
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.dorlato.youtubeextractor.YoutubeExtractor

class StreamService(private val context: Context) {
    /**
     * Extractor logging follows the app's debuggable flag: on when the flag is set, off otherwise.
     */
    private val extractor = YoutubeExtractor(
        AppModule.serverUrl,
        logging = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
    )

    /** The video's playable (HLS) URL; an unknown video or one without a stream throws IOException. */
    suspend fun streamUrl(videoId: String): String = withContext(Dispatchers.IO) {
        try {
            extractor.hlsManifestUrl(videoId)
        } catch (e: FileNotFoundException) {
            null
        } ?: throw IOException(context.getString(R.string.no_stream))
    }
}
