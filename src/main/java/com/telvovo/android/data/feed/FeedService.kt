/*
 * Fetches the server's feed on each call and decodes the JSON body into a list of LiveStream, each
 * with a video id, title and channel. Network and decode failures propagate to the caller.
 */
package com.telvovo.android.data.feed

import com.telvovo.android.di.AppModule
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class LiveStream(val videoId: String, val title: String, val channel: String)

class FeedService(private val httpClient: HttpClient, private val json: Json) {
    suspend fun streams(): List<LiveStream> =
        json.decodeFromString(httpClient.get("${AppModule.serverUrl}/feed").bodyAsText())
}
