/*
 * Runs a launch-counting rate-me dialog kept in its own preferences file. init records a launch
 * or, once enough launches have built up, shows a non-cancelable dialog with three buttons. "Rate
 * now" and "already" set a flag that ends all later prompts. "Later" doubles the threshold and
 * resets the count. init or isReviewShowed must run first to attach the preferences that the
 * internal helpers read and write.
 */
package com.zennetro.odinrunedivination.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.RateMeDialogViewBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object RateHelper {

    private const val SHARED_COUNT = "launch_count"

    private const val launchNumber = 2

    private const val LAUNCH_TIMES = "LAUNCH_TIMES"
    private const val LATER_CLICKED = "LATER_CLICKED"
    private const val NO_CLICKED = "NO_CLICKED"


    /**
     * Null until init or isReviewShowed runs. Every helper uses safe calls, so before that, reads
     * return null or 0 and writes do nothing.
     */
    internal var sharedPreferences: SharedPreferences? = null

    fun init(context: Context, style: Int? = null) = ProcessLifecycleOwner.get().lifecycleScope.launch {
        sharedPreferences = context.getSharedPreferences(SHARED_COUNT, Context.MODE_PRIVATE)

        log("PlayReviewDialog showed: ${PlayRateHelper.isDialogShowed(context)}")

        if (isNoClicked() == true) {
            return@launch
        }
        val currentLaunchNumber = getCurrentLaunchNumber()
        val isLaterClicked = isLaterClicked() ?: false
        // The threshold is 2, or 4 after "later". Fresh: the first init stores 1, the second
        // stores 2, and the third sees 2 >= 2 and shows the dialog. Showing adds no launch, so the
        // dialog returns on every init until a button is pressed.
        val alertAllowed = if (isLaterClicked) launchNumber * 2 else launchNumber
        if (currentLaunchNumber >= alertAllowed) {
            launchAlertDialog(context, style)
        } else {
            addLaunch(currentLaunchNumber)
        }
    }

    fun isReviewShowed(context: Context): Boolean{
        sharedPreferences = context.getSharedPreferences(SHARED_COUNT, Context.MODE_PRIVATE)
        return isNoClicked() == true
    }



    internal fun addLaunch(currentLaunch: Int) {
        val number = currentLaunch + 1
        sharedPreferences?.edit()?.putInt(LAUNCH_TIMES, number)?.apply()
    }

    internal fun getCurrentLaunchNumber(): Int {
        return sharedPreferences?.getInt(LAUNCH_TIMES, 0) ?: 0
    }


    private fun setLaterClicked() {
        // Resets the count to 2. With the threshold now 4, the next two inits count up and the
        // third shows the dialog again.
        sharedPreferences?.edit()?.putBoolean(LATER_CLICKED, true)?.putInt(LAUNCH_TIMES, launchNumber)?.apply()
    }

    internal fun isLaterClicked(): Boolean? {
        return sharedPreferences?.getBoolean(LATER_CLICKED, false)
    }

    private fun setNoClicked() {
        sharedPreferences?.edit()?.putBoolean(NO_CLICKED, true)?.apply()
    }
    internal fun isNoClicked(): Boolean? {
        return sharedPreferences?.getBoolean(NO_CLICKED, false)
    }

    /**
     * Writes the same flag directly through the given context, so it works even if
     * sharedPreferences was never set.
     */
    fun setNoClicked(context: Context) {
        MainScope().launch{
            context.getSharedPreferences(SHARED_COUNT, Context.MODE_PRIVATE).edit().putBoolean(NO_CLICKED, true).apply()
        }
    }

    internal fun launchAlertDialog(context: Context, style: Int? = null) {
        val t = style ?: StylingHelper.getAlertDialogSmallTheme()
        val builder = AlertDialog.Builder(context, t)
        // Declared before the listeners so each can dismiss the dialog, which is created only
        // below.
        var alertDialog: AlertDialog? = null

        val view =
            View.inflate(context, R.layout.rate_me_dialog_view, null)
        val binding = RateMeDialogViewBinding.bind(view)

        binding.rateNow.setOnClickListener {
            val appPackageName = context.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
            setNoClicked()
            alertDialog?.dismiss()
        }
        binding.rateLater.setOnClickListener {
            setLaterClicked()
            alertDialog?.dismiss()
        }
        binding.rateAlready.setOnClickListener {
            setNoClicked()
            alertDialog?.dismiss()
        }

        builder.setView(view)
        // Not cancelable, so the dialog closes only through one of its three buttons.
        builder.setCancelable(false)

        alertDialog = builder.create()
        alertDialog?.show()
    }
}
