package me.dorlato.youtubeextractor.internal.util

import java.net.URL

/**
 * Visible only inside this module; the Logger comes from the caller rather than being created
 * here.
 */
internal class HttpClient(val log: Logger) {
    /** The body of a GET; an answer of 404 throws FileNotFoundException. */
    fun get(url: String): String {
        log.d("GET $url")
        return URL(url).readText()
    }
}
