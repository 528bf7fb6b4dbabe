/*
 * Serializable value that pairs a list of YTChatMessage entries with a replay flag.
 */
package com.telvovo.android.data.chat

import kotlinx.serialization.Serializable

@Serializable
data class YTChatMessages(
    val messages: List<YTChatMessage>,
    val isReplay: Boolean
)
