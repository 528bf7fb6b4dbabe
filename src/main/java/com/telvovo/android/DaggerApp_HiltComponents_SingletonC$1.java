/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.telvovo.android;

class DaggerApp_HiltComponents_SingletonC$1 {
}
