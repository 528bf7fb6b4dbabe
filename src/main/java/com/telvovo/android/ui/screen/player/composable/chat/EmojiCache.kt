/*
 * Caches decoded emoji bitmaps in memory by URL for the lifetime of the cache. The mutex
 * serialises every load, so two concurrent requests for one URL fetch it a single time. The cost
 * is that loads for different URLs wait on each other.
 */
package com.telvovo.android.ui.screen.player.composable.chat

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Keeps each loaded emoji image, so each URL is fetched once. */
class EmojiCache {
    private val images = HashMap<String, ImageBitmap>()
    private val lock = Mutex()

    suspend fun load(url: String): ImageBitmap = lock.withLock {
        images.getOrPut(url) {
            withContext(Dispatchers.IO) {
                // A failed fetch, or a stream that doesn't decode, throws out of getOrPut before
                // anything is stored, so the next load tries again.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) ?: throw IOException("Not an image: $url") }
            }.asImageBitmap()
        }
    }
}
