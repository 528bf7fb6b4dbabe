/*
 * Plants Timber's debug tree at startup, so Timber calls reach the log.
 */
package com.telvovo.android

import timber.log.Timber

class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
