/*
 * Application base class that owns the app's singleton component through an
 * ApplicationComponentManager and runs App injection at startup. generatedComponent delegates to
 * the manager. onCreate casts that component to App_GeneratedInjector, calls injectApp, and only
 * then calls Application.onCreate.
 */
package com.telvovo.android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_App extends Application implements GeneratedComponentManager {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier(){
      @Override
      public Object get() {
        // The manager calls this supplier to obtain the component, and this Application becomes
        // the context that ApplicationContextModule provides.
        return new DaggerApp_HiltComponents_SingletonC(new ApplicationContextModule(Hilt_App.this), null);
      }
    });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
    super.onCreate();
  }
}
