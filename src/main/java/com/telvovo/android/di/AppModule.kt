package com.telvovo.android.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json

object AppModule {
    /** The server's base address, set with the system property telvovo.server. */
    val serverUrl: String get() = System.getProperty("telvovo.server", "http://localhost:8080")

    fun httpClient(): HttpClient = HttpClient(OkHttp) {
        expectSuccess = true
    }

    fun json(): Json = Json { ignoreUnknownKeys = true }
}
