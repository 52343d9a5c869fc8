/*
 * Builds a settings dialog whose switches mirror values stored through SharedHelper. Each switch
 * is set from the stored value before its listener is attached, so filling in the view writes
 * nothing back. Every toggle is saved at once, with no confirm button. Two toggles also update
 * static flags on RunesArray, so code that reads those flags sees the change without reloading
 * preferences. Each call to show inflates a new view.
 */
package com.zennetro.odinrunedivination.utils

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.databinding.SettingsViewBinding
import com.zennetro.odinrunedivination.theme.StylingHelper

class SettingsDialog(
    context: Context,
) {
    /**
     * The themed builder's context is used to inflate the view, so the switches take the dialog
     * theme.
     */
    private val builder: AlertDialog.Builder =
        AlertDialog.Builder(
            context,
            StylingHelper.getAlertDialogSmallTheme(),
        )
    private val sharedHelper: SharedHelper = SharedHelper(context)

    fun show() {
        builder.setTitle(R.string.action_settings).setView(initView())
        builder.create().show()
    }

    private fun initView(): View =
        SettingsViewBinding.bind(View.inflate(builder.context, R.layout.settings_view, null)).apply {
            settingsBlankRune.isChecked = sharedHelper.isBlankEnabled()
            settingsBlankRune.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setBlankRuneEnabled(isChecked)
            }
            settingsDisableHaptic.isChecked = sharedHelper.isHapticDisabled()
            settingsDisableHaptic.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setHapticDisabled(isChecked)
            }
            settingsNotify.isChecked = sharedHelper.isNotificationsEnabled()
            settingsNotify.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setNotificationsEnabled(isChecked)
            }
            settingsWithoutReversed.isChecked = sharedHelper.isOnlyUpperEnabled()
            settingsWithoutReversed.setOnCheckedChangeListener { _, onlyUpper ->
                sharedHelper.setWithoutReversed(onlyUpper)
                // Keeps the in-memory flag on RunesArray in step with the saved preference.
                RunesArray.onlyUpper = onlyUpper
            }
            settingsFastPick.isChecked = sharedHelper.isFastPickEnabled()
            settingsFastPick.setOnCheckedChangeListener { _, fastPick ->
                sharedHelper.setFastPickEnabled(fastPick)
                RunesArray.fastPick = fastPick
            }
            // The value is read through a static SharedHelper call with the switch's context, but
            // written through the instance.
            settingsDailyWOReversed.isChecked = SharedHelper.isDailyWithoutReversed(settingsDailyWOReversed.context)
            settingsDailyWOReversed.setOnCheckedChangeListener { _, isChecked ->
                sharedHelper.setDailyWoReversed(isChecked)
            }
        }.root
}
