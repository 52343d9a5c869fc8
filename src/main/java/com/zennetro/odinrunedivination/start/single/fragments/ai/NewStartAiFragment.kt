/*
 * Shows either a Google sign-in screen or an account screen, picked by whether Firebase has a
 * current user. Sign-in first tries the one-tap credential flow (signInRequest). If that fails or
 * returns no ID token, it falls back to the classic Google sign-in intent (signInGoogleContract).
 * Both paths log into Firebase and then switch to the account screen. The account screen runs
 * coroutine jobs on the view lifecycle that collect the coin count and the cached interpretations,
 * and it adds a toolbar menu that is removed again on sign-out.
 */
package com.zennetro.odinrunedivination.start.single.fragments.ai

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.ai.helpers.AuthHelper
import com.zennetro.odinrunedivination.ai.helpers.GoogleSignInHelper
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.ai.repository.InterpretationsRepository
import com.zennetro.odinrunedivination.ai.view.AddCoinsDialog
import com.zennetro.odinrunedivination.databinding.NewStartAiFragmentBinding
import com.zennetro.odinrunedivination.start.single.fragments.ai.acc_deletion.DeletionPrefs
import com.zennetro.odinrunedivination.utils.LoadingDialog
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.show
import com.zennetro.odinrunedivination.utils.toast
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewStartAiFragment : Fragment() {
    private var binding: NewStartAiFragmentBinding? = null
    /**
     * Lazy, so requireContext() runs only on first use from a click or result callback, when the
     * fragment is attached, and not while the fragment is being constructed.
     */
    private val signInLauncher by lazy {
        Identity.getSignInClient(requireContext())
    }
    private var signInLoadingDialog: LoadingDialog? = null

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val signInGoogleContract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            var account: GoogleSignInAccount? = null
            // getResult throws ApiException when the user cancels or sign-in fails; account then
            // stays null and the else branch below shows the error toast.
            try {
                val completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                account = completedTask.getResult(ApiException::class.java)
            } catch (e: Exception) {
                hideSignInLoading()
            }

            if (account != null) {
                // The loading dialog is hidden only once Firebase answers, so the sign-in button
                // stays disabled for the whole round trip.
                GoogleSignInHelper.loginIntoFirebase(account.idToken) { err ->
                    hideSignInLoading()
                    if (err != null) {
                        requireContext().toast(getString(R.string.error_sign_in))
                        err.printStackTrace()
                    } else {
                        initAccountView()
                    }
                }
            } else {
                hideSignInLoading()
                requireContext().toast(getString(R.string.error_sign_in))
            }
        }


    private val signInRequest = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        try {
            val googleCredential = signInLauncher.getSignInCredentialFromIntent(result.data)
            val googleIdToken = googleCredential.googleIdToken
            // A credential without a Google ID token cannot be used for Firebase, so it is handled
            // like a failure and falls back to the classic flow.
            if (googleIdToken != null) {
                AuthHelper.loginIntoFirebase(googleIdToken) { err ->
                    hideSignInLoading()
                    if (err == null) {
                        log("Settings: Successfully login in firebase")
                        initAccountView()
                    } else {
                        // A Firebase failure here signs out of the one-tap client but, unlike the
                        // branches below, does not start the fallback flow.
                        signInLauncher.signOut()
                        requireContext().toast(getString(R.string.error_sign_in))
                    }
                }
            } else {
                hideSignInLoading()
                log("No ID token!")
                requireContext().toast(getString(R.string.error_sign_in))
                launchGoogleAlternativeSignIn()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideSignInLoading()
            requireContext().toast(getString(R.string.error_sign_in))
            launchGoogleAlternativeSignIn()
        }
    }

    private var coinsObservingJob: Job? = null
    private var interpretationsObservingJob: Job? = null
    private var menuProvider: MenuProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observation starts here whether or not a user is signed in; initAccountView starts it
        // again after sign-in.
        FirestoreDatabase.startObservingCachedInterpretations()

        binding = NewStartAiFragmentBinding.inflate(inflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Lets the account dialog report a sign-out back to this fragment, which then switches to
        // the sign-in screen.
        AiAccountDialog.injectSignOutListener(this) {
            log("Signed out")
            signOut()
        }
    }

    private fun initView() {
        if (Firebase.auth.currentUser == null) {
            initSignInView()
        } else {
            initAccountView()
        }
    }

    /**
     * Public because both sign-in result callbacks call it; each call cancels the earlier jobs
     * before starting new ones, so repeated sign-ins never stack collectors.
     */
    fun initAccountView() {
        addAccountMenu()
        binding?.let {
            it.newStartAiSignInContainer.hide()
            it.newStartAiAccountContainer.show()
        }

        FirestoreDatabase.startObservingCachedInterpretations()

        // Kept so signOut() can stop updating the coin count. The count is shown with its name
        // ("Coins available: 3"); a null amount clears the text.
        coinsObservingJob?.cancel()
        coinsObservingJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the update still running when a newer coin value arrives.
            CoinsRepository.coinsFlow.collectLatest {
                binding?.newStartAiCoinsAmount?.text =
                    it?.let { coins -> getString(R.string.interpretation_available_coins_tmp, coins) }
            }
        }


        // A new adapter is built on every call, and the list flow below feeds the newest instance.
        val adapter = NewStartAiCachedInterpretationsAdapter()
        binding?.newStartAiAccountInterpretationsRecycler?.adapter = adapter

        adapter.onSingleTapCallback = {
            InterpretationsRepository.launchInterpretationCacheView(requireActivity() as AppCompatActivity, it)
        }

        // The popup has a single item, so any click on it deletes the long-pressed record.
        adapter.onLongTapCallback = { v, intCache ->
            val menu = PopupMenu(v.context, v)
            menu.menu.add(R.string.delete)
            menu.setOnMenuItemClickListener {
                FirestoreDatabase.deleteHistoryRecord(intCache)
                true
            }
            menu.show()
        }

        interpretationsObservingJob?.cancel()
        // The two child coroutines run side by side under one parent, so cancelling
        // interpretationsObservingJob stops both, including a pending delay.
        interpretationsObservingJob = viewLifecycleOwner.lifecycleScope.launch {
            launch {
                FirestoreDatabase.interpretationsCacheFlow.collectLatest {
                    adapter.submitList(it)
                }
            }

            // A previously deleted account signed in again: reset its coins
            launch {
                // The view scope can still run after the fragment is detached, so a missing
                // context ends the check quietly.
                val ctx = context ?: return@launch
                val deletedEmailAccount = DeletionPrefs.getDeletedEmail(ctx)
                log("deleted account: $deletedEmailAccount")
                if (deletedEmailAccount == null) return@launch
                val curAccountEmail = Firebase.auth.currentUser?.email
                // The reset runs only when the stored email equals the signed-in email; a user
                // with no email never matches a non-null stored value.
                if (deletedEmailAccount != curAccountEmail) return@launch

                log("found deleted account")

                // If the job is cancelled during this 2000 ms wait, neither the reset nor the pref
                // clearing happens, so the check repeats on the next account view.
                delay(2000)
                FirestoreDatabase.setCoinsAmount(0)
                // Clearing the stored email makes the zero-coin reset happen once per deleted
                // account.
                DeletionPrefs.saveDeletedEmail(ctx, null)
            }
        }


        binding?.newStartAiAddCoinsButton?.setOnClickListener {
            AddCoinsDialog(requireActivity() as AppCompatActivity).show()
        }
    }


    private fun signOut() {
        CoinsRepository.logOut()
        coinsObservingJob?.cancel()
        // Uses the fragment scope rather than the view scope, so the stop call is not tied to the
        // view's lifecycle.
        lifecycleScope.launch {
            FirestoreDatabase.stopObservingCachedInterpretations()
        }
        initSignInView()
    }

    private fun initSignInView() {
        removeAccountMenu()
        binding?.let { binding ->
            binding.newStartAiAccountContainer.hide()
            binding.newStartAiSignInContainer.show()

            binding.newStartAISignInButton.setOnClickListener {
                showSignInLoading()
                // The error callback covers one-tap being unavailable: the user gets a toast and
                // the classic Google sign-in intent opens.
                AuthHelper.launchOneTapSignInFlow(signInRequest, signInLauncher) {
                    it.printStackTrace()
                    context?.getString(R.string.error_google_sign_in_not_availible)?.let {
                        context?.toast(it)
                    }
                    launchGoogleAlternativeSignIn()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Launched on the fragment scope because the view lifecycle is ending here.
        lifecycleScope.launch {
            FirestoreDatabase.stopObservingCachedInterpretations()
        }
        // Once binding is null, late sign-in or flow callbacks that use binding?. change nothing.
        binding = null
        // The provider was tied to viewLifecycleOwner, so the activity drops it with the view.
        // Clearing the field lets addAccountMenu register a new one for the next view.
        menuProvider = null
        super.onDestroyView()
    }

    fun launchGoogleAlternativeSignIn() {
        activity?.let {
            GoogleSignInHelper.launchSignInThroughGoogle(it, signInGoogleContract)
        }
    }

    private fun showSignInLoading() {
        // A new dialog is created on each sign-in attempt; hideSignInLoading hides only the latest
        // one.
        signInLoadingDialog = LoadingDialog(requireContext())
        signInLoadingDialog?.show()
        binding?.newStartAISignInButton?.isEnabled = false
    }

    fun hideSignInLoading() {
        signInLoadingDialog?.hide()
        binding?.newStartAISignInButton?.isEnabled = true
    }

    private fun addAccountMenu() {
        // Guard against registering a second provider, which would add the account item twice.
        if (menuProvider != null) return

        menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.ai_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.aiAccount) {
                    AiAccountDialog.show(this@NewStartAiFragment)
                    return true
                }
                return false
            }

        }
        // With RESUMED, the menu is shown only while the view lifecycle is at least resumed, and
        // it is removed when that lifecycle is destroyed.
        activity?.addMenuProvider(menuProvider!!, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun removeAccountMenu() {
        // Removed by hand because sign-out keeps the view, so the lifecycle-bound removal never
        // happens.
        menuProvider?.let { activity?.removeMenuProvider(it) }
        menuProvider = null
    }
}
