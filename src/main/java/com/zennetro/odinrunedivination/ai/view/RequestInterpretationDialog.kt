/*
 * Shows a dialog where a signed-in user types a question and spends coins to get an interpretation
 * of the given runes, as a simple reading or, when a spread title is given, as a spread reading.
 * The view is built once at construction: it mirrors the coin balance from CoinsRepository's flow
 * and prices the button from the rune count. A click with a non-blank question switches to a
 * progress state and runs the repository call off the main thread. On success the result is saved,
 * paid for and passed to the callback. The class is its own coroutine scope, cancelled on
 * dismissal or when show() finds no signed-in user.
 */
package com.zennetro.odinrunedivination.ai.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache
import com.zennetro.odinrunedivination.ai.repository.CoinsRepository
import com.zennetro.odinrunedivination.ai.repository.InterpretationsRepository
import com.zennetro.odinrunedivination.databinding.InterpretationRequestDialogViewBinding
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.extractInt
import com.zennetro.odinrunedivination.utils.shake
import com.zennetro.odinrunedivination.utils.show
import com.zennetro.odinrunedivination.utils.showAlertDialog
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null spreadTitle selects simple mode with plain rune names; a non-null one selects spread
 * mode, where each stored name is prefixed by its position title.
 */
class RequestInterpretationDialog (private val activity: Activity,
                                   private val runes: List<FlowDescModel>,
                                   private val spreadTitle: String? = null,
                                   private val onInterpretationReceived: (InterpretationCache) -> Unit) : CoroutineScope {

    /**
     * SupervisorJob keeps a failed child from cancelling its siblings, such as the coin collector,
     * and Main lets every child touch views directly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    private val builder: AlertDialog.Builder = AlertDialog.Builder(activity, StylingHelper.getAlertDialogSmallTheme())
    /**
     * Built during construction, so the coin collector is launched before show() is called.
     */
    private val dialogView = getView(builder.context)
    /**
     * Stays null until show() creates it, so the ?. calls made before then do nothing.
     */
    private var alertDialog: AlertDialog? = null

    init {
        builder.setView(dialogView)
    }

    private fun getView(context: Context): View{
        val view = View.inflate(context, R.layout.interpretation_request_dialog_view, null)
        val binding = InterpretationRequestDialogViewBinding.bind(view)
        launch {
            // Updates the label with each new balance until the scope is cancelled.
            CoinsRepository.coinsFlow.collectLatest { coinsAmount ->
                binding.intRequestCoinsAmount.text = context.getString(R.string.interpretation_available_coins_tmp, coinsAmount)
            }
        }

        // Computed once, so the price on the button is the same amount later charged by
        // removeCoins.
        val cost = if (spreadTitle == null) {
            InterpretationsRepository.calculateCostForSimple(runes.size)
        } else {
            InterpretationsRepository.calculateCostForSpread(runes.size)
        }
        binding.intRequestButton.text = context.getString(R.string.interpretation_button_template, cost)

        binding.intRequestButton.setOnClickListener {
            val question = binding.intRequestQuestionInput.text.toString()
            if (question.isBlank()) {
                binding.intRequestQuestionInput.shake()
                return@setOnClickListener
            }

            startLoading(view)
            launch {
                // Any exception from the repository becomes null and is reported as a connection
                // error below.
                val result = withContext(Dispatchers.Default) {
                    try {
                        if (spreadTitle == null) {
                            InterpretationsRepository.interpretateWithQuestion(context, question, runes, cost)
                        } else {
                            InterpretationsRepository.interpretateSpread(context, spreadTitle, question, runes, cost)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Runs before any branch, so the input and button come back on every outcome,
                // including errors that leave the dialog open.
                stopLoading(view)

                if (result == null) {
                    val errorText = context.getString(R.string.error_interpretation_connection)
                    context.showAlertDialog(errorText)
                    return@launch
                }

                // Success needs both no error code and at least one interpretation; only the first
                // one's text is kept.
                if (result.error == null && result.interpretations.isNotEmpty()) {
                    val resultCache = InterpretationCache(
                        System.currentTimeMillis(),
                        question,
                        result.interpretations.first().text,
                        runes.map {
                            // A rune whose number has no known name is stored as an empty string,
                            // so the name list keeps one entry per rune.
                            val runeName = RunesDataHelper.getRuneNameByInt(context, it.runeImageName.extractInt()) ?: ""
                            if (spreadTitle == null) {
                                runeName
                            } else {
                                "${it.positionTitle}: $runeName"
                            }
                        },
                        runes.map { it.runeImageName.extractInt() }
                    )
                    alertDialog?.dismiss()
                    FirestoreDatabase.saveInterpretation(resultCache)
                    // Coins are deducted only on this success path; failed or rejected requests
                    // cost nothing here.
                    CoinsRepository.removeCoins(cost)
                    onInterpretationReceived(resultCache)
                } else {
                    // Code 1 means the question was refused as inappropriate; any other code, or
                    // no code with an empty list, gets the generic message.
                    when (result.error) {
                        1 -> {
                            val errorText = context.getString(R.string.error_inappropriate)
                            context.showAlertDialog(errorText)
                        }

                        else -> context.showAlertDialog("Unknown error, response is empty")
                    }
                }
            }
        }

        return view
    }


    /**
     * Disables the input, hides the keyboard, then fades the button out over 200 ms before fading
     * the progress bar in over 200 ms, and blocks cancelling the dialog while the request runs.
     */
    private fun startLoading(dialogView: View) {
        val binding = InterpretationRequestDialogViewBinding.bind(dialogView)
        binding.intRequestQuestionInput.clearFocus()
        binding.intRequestQuestionInput.isEnabled = false

        val imm = ContextCompat.getSystemService(binding.root.context, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        binding.intRequestButton.animate()
            .alpha(0f)
            .withEndAction {
                binding.intRequestButton.invisible()
                binding.intRequestQuestionProgressBar.alpha = 0f
                binding.intRequestQuestionProgressBar.animate()
                    .alpha(1f)
                    .withStartAction {
                        binding.intRequestQuestionProgressBar.show()
                    }
                    .setDuration(200)
                    .start()
            }
            .setDuration(200)
            .start()
        alertDialog?.setCancelable(false)
    }

    private fun stopLoading(dialogView: View) {
        val binding = InterpretationRequestDialogViewBinding.bind(dialogView)
        binding.intRequestQuestionInput.isEnabled = true
        binding.intRequestQuestionProgressBar.invisible()
        // Cancelling the fade stops its end action from running, which would otherwise hide the
        // button again after it is restored below.
        binding.intRequestButton.animate().cancel()
        binding.intRequestButton.show()
        binding.intRequestButton.alpha = 1f
        alertDialog?.setCancelable(true)
    }

    fun show() {
        // Without a user the scope is cancelled, which stops the coin collector, and no dialog is
        // created.
        if (Firebase.auth.currentUser == null) {
            cancel()
            val warningText = activity.getString(R.string.error_interpretation_need_log_in)
            activity.showAlertDialog(warningText)
            return
        }

        val context = builder.context
        val aiNoticeDialog = AINoticeDialog(context)

        aiNoticeDialog.showIfNeeded {

        }

        alertDialog = builder.create()
        // Any kind of dismissal cancels the scope, so a request still running is abandoned and its
        // result is not handled.
        alertDialog?.setOnDismissListener { cancel() }

        alertDialog?.window?.let { window ->
            val backgroundColor = ContextCompat.getColor(activity, if (StylingHelper.isDarkThemeEnabled()) R.color.backgroundColorNight else R.color.backgroundColorDay)
            val backgroundDrawable = GradientDrawable().apply {
                setColor(backgroundColor)
                cornerRadius = getPx(16)
            }
            // Replaces the window background with a rounded shape in the day or night background
            // colour.
            window.setBackgroundDrawable(backgroundDrawable)
        }

        // Opens the keyboard as soon as the dialog appears, ready for the question.
        alertDialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        alertDialog?.show()
    }
}
