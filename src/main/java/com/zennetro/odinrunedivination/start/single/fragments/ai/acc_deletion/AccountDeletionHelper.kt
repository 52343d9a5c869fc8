/*
 * Deletes the signed-in Firebase user and reports the outcome through a CompletableDeferred that
 * the caller awaits. deleteAccount first tries a direct delete. If Firebase demands a recent login
 * and the user has a Google provider, it launches Google sign-in instead, and the launcher
 * callback reauthenticates, deletes and completes the deferred later. Each successful path saves
 * the deleted email through DeletionPrefs before completing with SUCCESS. Both launchers are
 * registered in property initializers, so the helper has to be built before the fragment is
 * started.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai.acc_deletion

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.ai.helpers.GoogleSignInHelper
import com.zennetro.odinrunedivination.utils.log
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AccountDeletionHelper(
	private val fragment: Fragment
) {
	/**
	 * Result of the current attempt; only the first complete call on it takes effect.
	 */
	private var deletionResult: CompletableDeferred<AccountDeletionResult>? = null
	private val signInClient by lazy { Identity.getSignInClient(fragment.requireActivity()) }
	
	suspend fun deleteAccount(): Deferred<AccountDeletionResult> {
		// Cancelling ends any wait on an earlier attempt before a new deferred replaces it.
		deletionResult?.cancel()
		deletionResult = CompletableDeferred()
		val result = deletionResult!!
		// When a sign-in screen is launched, this returns before the outcome is known, and a
		// launcher callback completes the deferred later.
		deleteUserAccount()
		return result
	}
	
	//primary function
	private suspend fun deleteUserAccount() {
		try {
			// The email is read before deletion because the user is signed out once deleted; with
			// no signed-in user, delete is skipped and SUCCESS is still reported.
			val email = Firebase.auth.currentUser?.email
			Firebase.auth.currentUser?.delete()?.await()
			DeletionPrefs.saveDeletedEmail(fragment.requireContext(), email)
			deletionResult?.complete(AccountDeletionResult.SUCCESS)
		} catch (e: FirebaseAuthRecentLoginRequiredException) {
			e.printStackTrace()
			
			// Only a linked google.com provider leads to reauthentication; other accounts end as
			// FAILED, and other exceptions from delete propagate to the caller.
			val isGoogleUser =
				Firebase.auth.currentUser?.providerData?.firstOrNull { it.providerId == "google.com" }
			
			if (isGoogleUser != null) deleteGoogleAccount()
			else deletionResult?.complete(AccountDeletionResult.FAILED)
		}
	}
	
	private suspend fun deleteGoogleAccount() {
		try {
			// This only launches sign-in; the deletion itself runs in the launcher callback.
			loginToGoogleAndDelete()
		} catch (e: Exception) {
			e.printStackTrace()
			deletionResult?.complete(AccountDeletionResult.FAILED)
		}
	}
	
	/**
	 * A cancelled or failed sign-in makes getResult throw, which turns email into null and leads
	 * to FAILED.
	 */
	private val signInGoogleContract = fragment.registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		
		val email = try {
			val task = GoogleSignIn.getSignedInAccountFromIntent(result?.data)
			task.getResult(ApiException::class.java)
		} catch (e: java.lang.Exception) {
			null
		}
		
		if (email != null) {
			// The account's ID token becomes a Firebase credential; no access token is passed.
			val login = GoogleAuthProvider.getCredential(email.idToken, null)
			//delete
			fragment.lifecycleScope.launch {
				try {
					val email = Firebase.auth.currentUser?.email
					log("Caching account: $email")
					// Reauthenticating refreshes the login time, so the following delete no longer
					// needs a recent login.
					Firebase.auth.currentUser?.reauthenticate(login)?.await()
					Firebase.auth.currentUser?.delete()?.await()
					DeletionPrefs.saveDeletedEmail(fragment.requireContext(), email)
					deletionResult?.complete(AccountDeletionResult.SUCCESS)
				} catch (e: Exception) {
					e.printStackTrace()
					deletionResult?.complete(AccountDeletionResult.FAILED)
				}
			}
		} else deletionResult?.complete(AccountDeletionResult.FAILED)
	}
	
	private suspend fun loginToGoogleAndDelete() {
		try {
			GoogleSignInHelper.launchSignInThroughGoogle(
				fragment.requireActivity(), signInGoogleContract
			)
		} catch (e: Exception) {
			e.printStackTrace()
			deletionResult?.complete(AccountDeletionResult.FAILED)
		}
	}
	
	//launchers
	private val singInResultContract = fragment.registerForActivityResult(
		ActivityResultContracts.StartIntentSenderForResult()
	) { result ->
		val data = result.data
		// Without result data there is nothing to read a credential from, so the attempt fails
		// right away.
		if (data == null) {
			deletionResult?.complete(AccountDeletionResult.FAILED); return@registerForActivityResult
		}
		
		try {
			val credential = signInClient.getSignInCredentialFromIntent(data)
			val idToken = credential.googleIdToken
			fragment.lifecycleScope.launch {
				var email: String? = null
				try {
					Firebase.auth.currentUser?.reauthenticate(GoogleAuthProvider.getCredential(idToken, null))?.await()
					email = Firebase.auth.currentUser?.email
					log("Cached email: $email")
					Firebase.auth.currentUser?.delete()?.await()
					DeletionPrefs.saveDeletedEmail(fragment.requireContext(), email)
					deletionResult?.complete(AccountDeletionResult.SUCCESS)
				} catch (e: FirebaseAuthInvalidCredentialsException) {
					e.printStackTrace()
					// Only invalid credentials map to WRONG_USER; other exceptions in this
					// coroutine are not caught here and leave the deferred unfinished.
					deletionResult?.complete(AccountDeletionResult.WRONG_USER)
				}
			}
		} catch (e: Exception) {
			deletionResult?.complete(AccountDeletionResult.FAILED)
		}
	}
}
