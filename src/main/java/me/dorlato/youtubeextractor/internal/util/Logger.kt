/*
 * Sends debug messages to Android's log under one fixed tag, only when enabled.
 */
package me.dorlato.youtubeextractor.internal.util

import android.util.Log

class Logger(val enabled: Boolean) {
    fun d(message: String) {
        if (enabled) Log.d("YoutubeExtractor", message)
    }
}
