/*
 * Returns a secret from the native "api" library, loaded on class initialization.
 */
package com.zennetro.odinrunedivination.ai.data

class ApiKey {
    external fun getSecret(): String

    companion object {
        init {
            System.loadLibrary("api")
        }
    }
}
