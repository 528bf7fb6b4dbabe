/*
 * Declares the one call that injects dependencies into App.
 */
package com.telvovo.android;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
