package com.telvovo.android.data.chat

import com.telvovo.android.util.PreferencesHelper
import kotlinx.coroutines.flow.Flow

/** Hides the messages of the authors that the user blocked. */
class ChatFilterer(private val preferencesHelper: PreferencesHelper) {
    val blockedAuthors: Flow<Set<String>> get() = preferencesHelper.blockedAuthors.asFlow()

    fun filter(messages: List<YTChatMessage>, blockedAuthors: Set<String>): List<YTChatMessage> =
        messages.filter { it.author !in blockedAuthors }
}
