package com.telvovo.android;

/**
 * Marker type of the generated constructors' unused last parameter; never instantiated.
 */
class DaggerApp_HiltComponents_SingletonC$1 {
}
