/*
 * Drives Google One Tap sign-in and then signs the resulting Google ID token into Firebase Auth.
 * The first request offers only accounts already authorized for this app. If that request fails
 * with status CANCELED, the flow reruns with every account offered. loginIntoFirebase turns the
 * token into a credential and starts coin syncing on success.
 */
package com.zennetro.odinrunedivination.ai.helpers

import android.content.IntentSender

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.utils.log
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

object AuthHelper {
    const val signInRequestCode = 1890

    fun launchOneTapSignInFlow(
        contract: ActivityResultLauncher<IntentSenderRequest>,
        signInClient: SignInClient,
        onError: (Exception) -> Unit
    ) {

        // On success, beginSignIn hands back a PendingIntent for the One Tap UI. Wrapping it in an
        // IntentSenderRequest lets the caller's launcher start it and deliver the result to the
        // caller's callback.
        signInClient.beginSignIn(getSignInRequest())
            .addOnSuccessListener { result ->
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(result.pendingIntent)
                        .build()
                    contract.launch(intentSenderRequest)
                } catch (e: IntentSender.SendIntentException) {
                    // A failure to start the UI is only logged here, and onError is not invoked
                    // for it.
                    log("Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            .addOnFailureListener {
                if (it is ApiException) {
                    // Only a CANCELED failure falls back to the unfiltered request. Any other
                    // ApiException, or any other exception, goes to onError, and the stack trace
                    // is printed in every case.
                    if (it.statusCode == CommonStatusCodes.CANCELED) {
                        launchOneTapSignInFlowWithoutAuthorization(
                            contract,
                            signInClient,
                            onError
                        )
                    } else {
                        onError(it)
                        log("FAILED to log in")
                    }
                } else {
                    onError(it)
                }
                it.printStackTrace()
            }
    }

    /**
     * Runs the same flow with the account filter off. It never retries, so every failure, CANCELED
     * included, goes straight to onError.
     */
    fun launchOneTapSignInFlowWithoutAuthorization(
        contract: ActivityResultLauncher<IntentSenderRequest>,
        signInClient: SignInClient,
        onError: (Exception) -> Unit
    ) {
        signInClient.beginSignIn(getSignInRequest(false))
            .addOnSuccessListener { result ->
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(result.pendingIntent)
                        .build()
                    contract.launch(intentSenderRequest)
                } catch (e: IntentSender.SendIntentException) {
                    log("Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            .addOnFailureListener {
                onError(it)
                it.printStackTrace()
            }
    }

    fun loginIntoFirebase(
        token: String?,
        onResult: (Exception?) -> Unit
    ) {
        // The token is passed as the Google ID token, with no access token.
        val firebaseCredential = GoogleAuthProvider.getCredential(token, null)
        Firebase.auth.signInWithCredential(firebaseCredential)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    log("Settings: Successfully login in firebase")
                    // startListening is called before onResult(null), so the caller hears of
                    // success only after coin syncing has been started. A failed task passes its
                    // exception instead.
                    CoinsRepository.startListening()
                    onResult(null)
                } else {
                    onResult(it.exception)
                }
            }
    }

    /**
     * Checks only Firebase's current user, not any One Tap client state.
     */
    fun isSignedIn(): Boolean {
        return Firebase.auth.currentUser != null
    }

    /**
     * The default true is what the first attempt uses. With false, every Google account on the
     * device is offered.
     */
    fun getSignInRequest(isAuthorized: Boolean = true): BeginSignInRequest =
        BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                // Your server's client ID, not your Android client ID.
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Only show accounts previously used to sign in.
                    .setFilterByAuthorizedAccounts(isAuthorized)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .build()
            )
            .build()
}
