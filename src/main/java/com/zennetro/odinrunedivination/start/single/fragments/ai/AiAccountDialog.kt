/*
 * Shows a bottom sheet for the signed-in Firebase user with the account email, a switch for
 * turning off AI translations, and buttons to sign out or delete the account. The companion's show
 * opens it only when a user is signed in. Callers use injectSignOutListener to learn when the
 * sheet has signed the user out. Sign-out and successful deletion both post a fragment result
 * under one private key and then dismiss. Deletion runs as a coroutine on the view lifecycle,
 * showing a loading dialog while AccountDeletionHelper works and then branching on its result.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.withResumed
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.AiAccountDialogBinding
import com.zennetro.odinrunedivination.start.single.fragments.ai.acc_deletion.AccountDeletionHelper
import com.zennetro.odinrunedivination.start.single.fragments.ai.acc_deletion.AccountDeletionResult
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.LoadingDialog
import com.zennetro.odinrunedivination.utils.SharedHelper
import com.zennetro.odinrunedivination.utils.showAlertDialog
import com.zennetro.odinrunedivination.utils.toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

class AiAccountDialog : BottomSheetDialogFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the !! uses below
     * depend on being called inside that window.
     */
    private var binding: AiAccountDialogBinding? = null

    private var signInLoadingDialog: LoadingDialog? = null

    /**
     * Built once per dialog instance with this fragment as its argument, so it exists before any
     * view does.
     */
    private val accountDeletionHelper = AccountDeletionHelper(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AiAccountDialogBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            // Shows the current user's email, or nothing when no user is signed in.
            titleText.text = Firebase.auth.currentUser?.email

            switchDisableAiTranslations.apply {
                // The switch starts from the stored preference, and each toggle writes the new
                // value straight back.
                isChecked = SharedHelper.isAITranslationsDisabled(context)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedHelper(context).setAiTranslationDisabled(isChecked)
                }
            }

            signOutButton.setOnClickListener {
                val dialog = AlertDialog.Builder(it.context, StylingHelper.getAlertDialogSmallTheme())
                    .setMessage(getString(R.string.sign_out_message))
                    .setPositiveButton(
                        getString(R.string.sign_out)
                    ) { _, _ ->
                        Firebase.auth.signOut()

                        // The listener in injectSignOutListener never reads this value; only the
                        // key matters for delivery.
                        val result = bundleOf(EXTRA_IS_SIGNED_OUT to true)
                        setFragmentResult(EXTRA_IS_SIGNED_OUT, result)

                        dismiss()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                dialog.show()
            }

            deleteAccountButton.setOnClickListener {
                AlertDialog.Builder(it.context, StylingHelper.getAlertDialogSmallTheme())
                    .setTitle(getString(R.string.are_you_sure))
                    .setMessage(getString(R.string.message_account_deletion))
                    .setPositiveButton(R.string.delete) { _, _ ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            // withResumed suspends until the fragment is resumed, so the loading
                            // dialog is never shown while the sheet is stopped.
                            lifecycle.withResumed { showSignInLoading() }

                            // Any exception from the deletion or its await is printed and turned
                            // into FAILED, so the when below always receives one of the three
                            // results.
                            val result = try {
                                accountDeletionHelper.deleteAccount().await()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                AccountDeletionResult.FAILED
                            }

                            lifecycle.withResumed { hideSignInLoading() }

                            when (result) {
                                AccountDeletionResult.SUCCESS -> {
                                    // On success the local session is ended too, and the caller is
                                    // told through the same result key used for a plain sign-out.
                                    Firebase.auth.signOut()

                                    val resultBundle = bundleOf(EXTRA_IS_SIGNED_OUT to true)
                                    setFragmentResult(EXTRA_IS_SIGNED_OUT, resultBundle)

                                    // Dismissal waits for the resumed state because the deletion
                                    // may finish while the sheet is in the background.
                                    whenResumed {
                                        dismiss()
                                    }
                                }

                                // Offer to request the deletion manually on the web page
                                AccountDeletionResult.FAILED -> lifecycle.withResumed {
                                    // context is null once the fragment is detached, and then no
                                    // prompt is shown.
                                    context?.let {
                                        AlertDialog.Builder(
                                            it,
                                            StylingHelper.getAlertDialogSmallTheme()
                                        )
                                            .setMessage(getString(R.string.error_account_deletion))
                                            .setPositiveButton(
                                                getString(R.string.request)
                                            ) { _, _ ->
                                                try {
                                                    // Opens the deletion request page in whatever app
                                                    // handles the link; if that fails, the exception is
                                                    // printed and the prompt just closes.
                                                    startActivity(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse("https://developer.example/rd-account-deletion.html")
                                                        )
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                            .setNegativeButton(R.string.cancel, null)
                                            .show()
                                    }
                                }

                                AccountDeletionResult.WRONG_USER -> {
                                    context?.let {
                                        // In this branch the sheet stays open and only an error
                                        // dialog is shown.
                                        val errMsg = getString(R.string.error_deletion_user_not_much)
                                        showAlertDialog(it, errMsg)
                                    }
                                }
                            }
                        }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()

            }
        }
    }

    private fun showSignInLoading() {
        // Creates a new LoadingDialog on each call and keeps it so that hideSignInLoading can
        // close it.
        signInLoadingDialog = LoadingDialog(requireContext()).also { it.show() }
    }

    private fun hideSignInLoading() {
        signInLoadingDialog?.hide()
    }


    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view.
        binding = null
        super.onDestroyView()
    }


    companion object {

        fun show(fragment: Fragment) {
            val fbUser = Firebase.auth.currentUser

            // Without a signed-in user the sheet is not opened, and a toast explains why if the
            // fragment still has a context.
            if (fbUser == null) {
                fragment.context?.let {
                    toast(it, fragment.getString(R.string.error_no_active_account))
                }
                return
            }

            // Shown on the caller's parentFragmentManager, the same manager that
            // injectSignOutListener registers on, so the posted result reaches the caller.
            AiAccountDialog().show(fragment.parentFragmentManager, "Account_Dialog")
        }


        /**
         * Private, so injectSignOutListener is the only way to subscribe to this dialog's sign-out
         * result.
         */
        private const val EXTRA_IS_SIGNED_OUT = "EXTRA_IS_SIGNED_OUT"


        fun injectSignOutListener(fragment: Fragment, onLoggedOut: () -> Unit) {
            // Fires for both sign-out and successful deletion and ignores the bundle contents.
            fragment.setFragmentResultListener(EXTRA_IS_SIGNED_OUT) { _, _ ->
                onLoggedOut()
            }
        }

    }
}
