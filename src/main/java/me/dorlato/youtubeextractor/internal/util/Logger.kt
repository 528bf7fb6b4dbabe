package me.dorlato.youtubeextractor.internal.util

/**
 * Public, unlike HttpClient; enabled is a val, so it is fixed once constructed.
 */
class Logger(val enabled: Boolean)
