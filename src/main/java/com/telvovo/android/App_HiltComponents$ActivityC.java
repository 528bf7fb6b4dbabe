/*
 * Activity-level component contract: it joins MainActivity injection with Hilt's view-model
 * factory entry points, and ActivityCImpl in DaggerApp_HiltComponents_SingletonC implements every
 * one of them.
 */
package com.telvovo.android;

import com.telvovo.android.ui.MainActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class App_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    ActivityComponent, GeneratedComponent {
}
