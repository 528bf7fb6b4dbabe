/*
 * Serializable record that keeps both amount and color as plain, unparsed strings.
 */
package com.telvovo.android.data.chat

import kotlinx.serialization.Serializable

@Serializable
data class YTSuperChat(val amount: String, val color: String)
