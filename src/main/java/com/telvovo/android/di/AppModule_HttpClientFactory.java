/*
 * Hands out AppModule's HTTP client, throwing if that provider returned null.
 */
package com.telvovo.android.di;

import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;

public final class AppModule_HttpClientFactory {
  public static HttpClient httpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.httpClient());
  }
}
