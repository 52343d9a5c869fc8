/*
 * Runs the classic Google Sign-In screen through a launcher the caller supplies, and signs the
 * returned ID token into Firebase, starting coin syncing on success.
 */
package com.zennetro.odinrunedivination.ai.helpers

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.utils.log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

object GoogleSignInHelper {
    fun launchSignInThroughGoogle(
        activity: Activity,
        contract: ActivityResultLauncher<Intent>
    ) {
        // A new client, requesting email and an ID token for the server client ID, is built on
        // every launch.
        val signinRequest = getSignInRequest(activity).signInIntent
        contract.launch(signinRequest)
    }

    fun loginIntoFirebase(
        token: String?,
        onResult: (Exception?) -> Unit
    ) {
        // Unlike the One Tap version, synchronous exceptions thrown while building the credential
        // or starting sign-in are caught and passed to onResult.
        try {
            val firebaseCredential = GoogleAuthProvider.getCredential(token, null)
            Firebase.auth.signInWithCredential(firebaseCredential)
                .addOnCompleteListener {
                    // The complete listener also fires on failure, so onResult gets the task's
                    // exception from here. The failure listener below only prints the trace.
                    if (it.isSuccessful) {
                        log("Settings: Successfully login in firebase")
                        CoinsRepository.startListening()
                        onResult(null)
                    } else {
                        onResult(it.exception)
                    }
                }
                .addOnFailureListener { it.printStackTrace() }
        } catch (e: Exception) {
            onResult(e)
            e.printStackTrace()
        }
    }

    /**
     * Despite its name, this returns a configured GoogleSignInClient, not a request.
     */
    private fun getSignInRequest(activity: Activity): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder()
            .requestEmail()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        return GoogleSignIn.getClient(activity, gso)
    }
}
