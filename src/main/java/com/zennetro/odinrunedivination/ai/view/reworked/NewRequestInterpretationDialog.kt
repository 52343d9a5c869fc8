/*
 * Shows a dialog where a signed-in user types a question about a set of runes and spends coins to
 * get an AI interpretation. The view model's request state drives the screen: Loading fades the
 * button into a progress bar and spins the rune circle, Success posts the answer as a fragment
 * result and closes, and Error restores the controls and shows a message. The host activity must
 * call injectInterpretationListener so that result reaches InterpretationsRepository, which opens
 * the interpretation view. Callers build the dialog with getInstance and open it through
 * show(activity), which checks the login first.
 */
package com.zennetro.odinrunedivination.ai.view.reworked

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.data.APIErrors
import com.zennetro.odinrunedivination.ai.model.states.AiRequestState
import com.zennetro.odinrunedivination.ai.repository.AIAnswerModel
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.ai.repository.InterpretationsRepository
import com.zennetro.odinrunedivination.ai.view.AINoticeDialog
import com.zennetro.odinrunedivination.ai.view.AddCoinsDialog
import com.zennetro.odinrunedivination.databinding.InterpretationRequestDialogViewBinding
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.show
import com.zennetro.odinrunedivination.utils.shake
import com.zennetro.odinrunedivination.utils.showAlertDialog
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class NewRequestInterpretationDialog : DialogFragment() {

    companion object {
        private const val TAG = "NewRequestInterpretationDialog"

        private const val extraSpreadName = "extraSpreadName"
        private const val extraRunes = "extraRunes"
        const val requestFragmentTag = "requestFragmentTag"

        /**
         * Keeps the spread name and runes in the arguments bundle so they survive recreation; a
         * null spread name later selects the simple cost formula.
         */
        fun getInstance(spreadName: String?, runes: List<FlowDescModel>): NewRequestInterpretationDialog {
            val dialog = NewRequestInterpretationDialog()
            dialog.arguments = bundleOf(
                extraSpreadName to spreadName,
                extraRunes to runes
            )
            return dialog
        }

        fun injectInterpretationListener(activity: AppCompatActivity, mainLayout: ViewGroup) {
            // The listener is registered under requestFragmentTag, and the success bundle uses
            // that same tag as its key, so requestTag also works as the bundle key; a value that
            // is not an AIAnswerModel is ignored. It is bound to the activity's lifecycle.
            activity.supportFragmentManager.setFragmentResultListener(requestFragmentTag, activity) { requestTag, bundle ->
                (bundle.getSerializable(requestTag) as? AIAnswerModel)?.let {
                    activity.lifecycleScope.launch {
                        InterpretationsRepository.launchInterpretationView(activity, mainLayout, it)
                    }
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are held once the view is gone,
     * which is why later code reaches views through safe calls.
     */
    private var binding: InterpretationRequestDialogViewBinding? = null

    private val spreadName: String? by lazy { arguments?.getString(extraSpreadName) }
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the dialog was not
     * built with arguments, and the unchecked cast relies on getInstance having stored a list.
     */
    private val runes: List<FlowDescModel> by lazy { requireArguments().getSerializable(extraRunes) as List<FlowDescModel> }

    private val viewModel: NewRequestInterpretationViewModel by viewModels()

    /**
     * Holds the endless spin of the rune circle; stopLoading, tryDismiss and onDestroyView each
     * cancel it and null it out.
     */
    private var objAnim: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is already set when the dialog window is
        // built.
        setStyle(STYLE_NO_TITLE, StylingHelper.getAlertDialogSmallTheme())

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InterpretationRequestDialogViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        objAnim?.cancel()
        objAnim = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Full dim and no window background, so only mainContainer's own drawable frames the
            // content.
            dialog?.window?.setDimAmount(1.0f)
            dialog?.window?.setBackgroundDrawable(null)

            // Worked out once from the rune count and captured by the click listener below: a null
            // spread name uses the simple formula, otherwise the spread formula.
            val requestCost =
                if (spreadName == null) InterpretationsRepository.calculateCostForSimple(runes.size)
                else InterpretationsRepository.calculateCostForSpread(runes.size)

            intRequestButton.text = getString(R.string.interpretation_button_template, requestCost)

            if (StylingHelper.isDarkThemeEnabled()) {
                mainContainer.setBackgroundResource(R.drawable.bg_dialog_night)
                intRequestButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                mainContainer.setBackgroundResource(R.drawable.bg_dialog_day)
            }

            // Both collectors run in the view's lifecycle scope and stop when the view is
            // destroyed; collectLatest drops any unfinished handling when a newer value arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    CoinsRepository.coinsFlow.collectLatest {
                        intRequestCoinsAmount.text = getString(R.string.interpretation_available_coins_tmp, it)
                    }
                }

                launch {
                    viewModel.requestStateFlow.collectLatest { state ->
                        when (state) {
                            is AiRequestState.Loading -> {
                                startLoading()
                            }
                            is AiRequestState.Success -> {
                                stopLoading()

                                // The result is posted before dismissing, so the activity's
                                // listener still receives it after this fragment is gone.
                                setFragmentResult(requestFragmentTag, bundleOf(requestFragmentTag to state.interpretation))
                                // dismiss commits a fragment transaction, so it waits until the
                                // fragment is resumed rather than running after state may have
                                // been saved.
                                withResumed {
                                    tryDismiss()
                                }
                            }
                            is AiRequestState.Error -> {
                                // Also waits for the resumed state, so the controls are restored
                                // and the alert is shown only on a visible screen.
                                withResumed {
                                    stopLoading()
                                    context?.showAlertDialog(getString(APIErrors.getErrorStringResource(state.errorCode)))
                                }
                            }
                        }
                    }
                }
            }

            intRequestButton.setOnClickListener {
                // Coins are checked before the question: with a cost of 3 and 2 coins,
                // AddCoinsDialog opens even if the question is empty. With enough coins, an empty
                // or whitespace-only question shakes the input instead of sending a request.
                if (CoinsRepository.getCoinsAmount() < requestCost) {
                    AddCoinsDialog(requireActivity() as AppCompatActivity).show()
                } else {
                    val question = intRequestQuestionInput.text.toString()
                    if (question.isBlank()) {
                        intRequestQuestionInput.shake()
                    } else {
                        viewModel.requestInterpretation(requireContext(), question, spreadName, runes)
                    }
                }
            }

            runesCircle.setOnClickListener {
                // isCancelable is false while loading, so tapping the circle cannot close the
                // dialog during a request.
                if (isCancelable) {
                    tryDismiss()
                }
            }
        }
    }


    private fun startLoading() {
        binding?.intRequestQuestionInput?.apply {
            clearFocus()
            isEnabled = false
        }

        //hide keyboard
        view?.let { view ->
            view.context.getSystemService<InputMethodManager>()
                ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // The button fades out over 200 ms, and only then is it hidden and the progress bar faded
        // from 0 to 1 over 200 ms, so the two never show at once.
        binding?.intRequestButton?.animate()
            ?.alpha(0f)
            ?.withEndAction {
                binding?.intRequestButton?.invisible()
                binding?.intRequestQuestionProgressBar?.alpha = 0f
                binding?.intRequestQuestionProgressBar?.animate()
                    ?.alpha(1f)
                    ?.withStartAction {
                        binding?.intRequestQuestionProgressBar?.show()
                    }
                    ?.setDuration(200L)
                    ?.start()
            }
            ?.setDuration(200L)
            ?.start()


        //spin circle
        val startAngle = binding?.runesCircle?.rotation ?: 0f
        // Turns from the current angle to 360 minus that angle every 90 seconds, repeating without
        // end. From 0 that is a full turn; from 30 it sweeps 30 to 330, then jumps back to 30 on
        // each repeat.
        objAnim = ObjectAnimator.ofFloat(binding?.runesCircle, View.ROTATION, startAngle, 360f - startAngle).apply {
            duration = 90_000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }.apply { start() }
        binding?.runesCircle?.animate()
            ?.alpha(0.3f)
            ?.setDuration(700)
            ?.start()

        // Blocks back-press and outside-tap dismissal and disables the circle tap until
        // stopLoading sets it again.
        isCancelable = false
    }

    /**
     * Restores the input and button at once. Cancelling the button's fade means its end action,
     * which runs only when an animation ends normally, does not hide the button again.
     */
    private fun stopLoading() {
        binding?.intRequestQuestionInput?.isEnabled = true

        binding?.intRequestQuestionProgressBar?.apply {
            clearAnimation()
            animate().cancel()
            invisible()
        }
        binding?.intRequestButton?.apply {
            clearAnimation()
            animate().cancel()
            show()
            alpha = 1f
        }

        isCancelable = true

        binding?.runesCircle?.clearAnimation()
        // The spin is cancelled only once the circle has faded to zero alpha, so it keeps turning
        // while it disappears; the circle stays at zero alpha afterwards.
        binding?.runesCircle?.animate()
            ?.alpha(0f)
            ?.setDuration(300)
            ?.withEndAction {
                objAnim?.cancel()
                objAnim = null
            }
            ?.start()
    }

    /**
     * With no signed-in Firebase user, only an alert is shown. Otherwise this dialog is added
     * under TAG from the callback passed to AINoticeDialog.showIfNeeded.
     */
    fun show(activity: AppCompatActivity) {
        Firebase.auth.currentUser.let {
            if (it == null) {
                activity.showAlertDialog(activity.getString(R.string.error_interpretation_need_log_in))
                return
            }
        }
        AINoticeDialog(activity).showIfNeeded {
            show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * Stops the spin before closing; any exception thrown by dismiss is printed and not rethrown.
     */
    private fun tryDismiss() {
        try {
            objAnim?.cancel()
            objAnim = null
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
