package me.dorlato.youtubeextractor.internal.util

/**
 * Visible only inside this module; the Logger comes from the caller rather than being created
 * here.
 */
internal class HttpClient(val log: Logger)
