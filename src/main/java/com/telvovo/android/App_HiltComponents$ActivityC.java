package com.telvovo.android;

import com.telvovo.android.ui.MainActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component. It injects MainActivity and exposes the entry points for the Hilt view
 * model factory.
 */
public abstract class App_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,
    DefaultViewModelFactories$ActivityEntryPoint, HiltViewModelFactory.ActivityCreatorEntryPoint,
    GeneratedComponent {
}
