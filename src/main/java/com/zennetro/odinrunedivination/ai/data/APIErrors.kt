/*
 * Maps numeric error ids to the Android string resource shown to the user for each failure.
 */
package com.zennetro.odinrunedivination.ai.data

import com.zennetro.odinrunedivination.R

object APIErrors {

    const val WRONG_KEY = 0
    const val ERROR_FLAGGED = 1
    const val EMPTY_AI_RESPONSE = 2
    const val NO_INTERNET = 404
    const val BAD_GATEWAY = 502
    const val CONNECTION_TIMEOUT = 502
    const val EMPTY_RESPONSE = 403

    /**
     * BAD_GATEWAY equals CONNECTION_TIMEOUT (502), so both get the timeout message. ERROR_FLAGGED,
     * NO_INTERNET and any unknown id fall through to the generic connection string.
     */
    fun getErrorStringResource(errorId: Int): Int {
        return when (errorId) {
            WRONG_KEY -> R.string.error_ai_wrong_secret_key
            CONNECTION_TIMEOUT -> R.string.error_ai_connection_timeout
            EMPTY_RESPONSE -> R.string.error_ai_empty_response
            EMPTY_AI_RESPONSE -> R.string.error_ai_response_from_gpt
            else -> R.string.error_interpretation_connection
        }
    }
}
