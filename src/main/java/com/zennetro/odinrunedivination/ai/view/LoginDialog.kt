/*
 * Runs Google sign-in inside a dialog and hands the resulting ID token to the Firebase login
 * helpers. Two activity-result launchers are registered when the dialog is constructed.
 * signInRequest handles the one-tap result from signInLauncher, and signInGoogleContract handles
 * the classic Google sign-in result. When the one-tap path yields no token or throws,
 * launchGoogleAlternativeSignIn starts the classic flow, so the second launcher serves as a
 * fallback. startSignInLoading locks the button and dismissal, and every result branch of both
 * launchers calls hideSignInLoading to release them.
 */
package com.zennetro.odinrunedivination.ai.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.helpers.AuthHelper
import com.zennetro.odinrunedivination.ai.helpers.GoogleSignInHelper
import com.zennetro.odinrunedivination.databinding.LoginAiDialogViewBinding
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.toast
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

class LoginDialog : DialogFragment() {

    /**
     * Set to null in onDestroyView so the dialog does not hold on to its views. Every use goes
     * through ?., so sign-in callbacks that arrive after the view is gone skip the UI updates.
     */
    private var binding: LoginAiDialogViewBinding? = null
    /**
     * Lazy because requireContext throws before the fragment is attached, so the client is only
     * built on first access.
     */
    internal val signInLauncher by lazy { Identity.getSignInClient(requireContext()) }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val signInGoogleContract: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val account =
                try {
                    // getResult throws ApiException on a failed sign-in. The catch turns any
                    // exception into a null account, which falls into the else branch and shows
                    // the error toast.
                    GoogleSignIn.getSignedInAccountFromIntent(result?.data)
                        .getResult(ApiException::class.java)
                } catch (exception: Exception) {
                    hideSignInLoading()
                    null
                }
            if (account != null) {
                GoogleSignInHelper.loginIntoFirebase(account.idToken) { error ->
                    hideSignInLoading()
                    if (error != null) {
                        toast(requireContext(), getString(R.string.error_sign_in))
                        error.printStackTrace()
                    }
                }
            } else {
                hideSignInLoading()
                toast(requireContext(), getString(R.string.error_sign_in))
            }
        }

    private val signInRequest = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        try {
            val idToken =
                signInLauncher.getSignInCredentialFromIntent(result.data).googleIdToken
            if (idToken != null) {
                AuthHelper.loginIntoFirebase(idToken) { error ->
                    hideSignInLoading()
                    if (error == null) {
                        log("Settings: Successfully login in firebase")
                    } else {
                        // On a failed Firebase login, the one-tap client is signed out before the
                        // error toast is shown.
                        signInLauncher.signOut()
                        toast(requireContext(), getString(R.string.error_sign_in))
                    }
                }
            } else {
                hideSignInLoading()
                log("No ID token!")
                toast(requireContext(), getString(R.string.error_sign_in))
                // A missing token falls back to the classic Google sign-in, whose result arrives
                // in signInGoogleContract.
                launchGoogleAlternativeSignIn()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            hideSignInLoading()
            toast(requireContext(), getString(R.string.error_sign_in))
            launchGoogleAlternativeSignIn()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginAiDialogViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun launchGoogleAlternativeSignIn() {
        activity?.let {
            GoogleSignInHelper.launchSignInThroughGoogle(it as Activity, signInGoogleContract)
        }
    }

    private fun startSignInLoading() {
        binding?.signInButton?.isEnabled = false
        isCancelable = false
    }

    internal fun hideSignInLoading() {
        binding?.signInButton?.isEnabled = true
        isCancelable = true
    }
}
