/*
 * Wraps the app's private shared preferences file in flow-aware preferences and exposes the
 * blocked-author string set, which is empty when nothing is stored.
 */
package com.telvovo.android.util

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.fredporciuncula.flow.preferences.Preference

class PreferencesHelper(context: Context) {
    private val preferences = FlowSharedPreferences(context.getSharedPreferences("preferences", Context.MODE_PRIVATE))

    /** Authors whose chat messages are hidden. */
    val blockedAuthors: Preference<Set<String>> = preferences.getStringSet("blocked_authors", emptySet())
}
