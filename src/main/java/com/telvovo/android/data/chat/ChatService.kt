/*
 * Polls the server's chat endpoint for one video and decodes each answer into a YTChatMessages
 * value emitted on a cold flow. Each collector runs its own fetch loop on the IO dispatcher until
 * it is cancelled or a fetch or decode throws. A decode failure is rethrown as an IOException
 * carrying the localized chat error text, with the original as its cause.
 */
package com.telvovo.android.data.chat

import android.content.Context
import com.telvovo.android.R
import com.telvovo.android.di.AppModule
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ChatService(private val context: Context, private val json: Json, private val httpClient: HttpClient) {
    /** The video's chat, fetched again every POLL_MILLIS while collected. A malformed answer throws IOException. */
    fun chat(videoId: String): Flow<YTChatMessages> = flow {
        while (true) {
            val body = httpClient.get("${AppModule.serverUrl}/chat/$videoId").bodyAsText()
            emit(
                try {
                    json.decodeFromString<YTChatMessages>(body)
                } catch (e: SerializationException) {
                    throw IOException(context.getString(R.string.chat_error), e)
                }
            )
            // The first fetch happens at once and then one follows every second; the delay also
            // lets cancellation of the collector stop the loop here.
            delay(POLL_MILLIS)
        }
    }.flowOn(Dispatchers.IO)

    private companion object {
        const val POLL_MILLIS = 1000L
    }
}
