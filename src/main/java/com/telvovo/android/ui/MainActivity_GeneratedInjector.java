package com.telvovo.android.ui;

/**
 * Implemented by the activity component. Hilt_MainActivity.inject calls injectMainActivity on it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
