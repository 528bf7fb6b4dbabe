package com.telvovo.android.data.chat

import kotlinx.serialization.Serializable

@Serializable
data class YTChatMessage(
    val author: String,
    val text: String,
    val superChat: YTSuperChat? = null,
    val emojis: List<YTEmoji> = emptyList(),
)

/** A custom emoji: its shortcode in the message's text and its image's URL. */
@Serializable
data class YTEmoji(val shortcode: String, val url: String)
