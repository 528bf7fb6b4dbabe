package com.telvovo.android.data.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Applies the filter to a chat, again whenever the blocked authors change. */
class ChatFilterService(private val chatFilterer: ChatFilterer) {
    fun filter(chat: Flow<YTChatMessages>): Flow<YTChatMessages> =
        combine(chat, chatFilterer.blockedAuthors) { messages, blocked ->
            messages.copy(messages = chatFilterer.filter(messages.messages, blocked))
        }
}
