/*
 * Hands out AppModule's Json instance, throwing if it is null.
 */
package com.telvovo.android.di;

import dagger.internal.Preconditions;
import kotlinx.serialization.json.Json;

public final class AppModule_JsonFactory {
  public static Json json() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.json());
  }
}
