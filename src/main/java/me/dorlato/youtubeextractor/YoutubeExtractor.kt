package me.dorlato.youtubeextractor

import me.dorlato.youtubeextractor.internal.util.HttpClient
import me.dorlato.youtubeextractor.internal.util.Logger

/** Reads a video's stream from its watch page on the server at baseUrl. Blocking. */
class YoutubeExtractor(private val baseUrl: String, logging: Boolean) {
    private val httpClient = HttpClient(Logger(logging))

    /** The HLS manifest URL that the watch page carries, or null when it carries none. */
    fun hlsManifestUrl(videoId: String): String? =
        HLS_MANIFEST.find(httpClient.get("$baseUrl/watch?v=$videoId"))?.groupValues?.get(1)?.replace("\\/", "/")

    private companion object {
        val HLS_MANIFEST = Regex("\"hlsManifestUrl\":\"([^\"]+)\"")
    }
}
