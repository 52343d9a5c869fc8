/*
 * Shows a spread's description dialog the first time that spread comes up, and remembers per
 * spread that it was shown. A private preferences file holds one boolean per spread, keyed by the
 * enum constant's name. showIntroForSpread checks and sets that flag before it hands the spread to
 * SpreadsDescriptionDialog.showFor.
 */
package com.zennetro.odinrunedivination.utils.spread_intro

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.zennetro.odinrunedivination.spreads.description.SpreadsDescriptionDialog
import com.zennetro.odinrunedivination.theme.StylingHelper

import zennetro.tarotdivinations.utils.SpreadTypes

class SpreadIntroDialog(
    private val context: Context
) {
    /**
     * Holds one boolean per spread under spread.name. A missing key reads as false, which means
     * the intro has not been shown yet.
     */
    private val sharedSpreadIntro = context.getSharedPreferences("spread_intro", Context.MODE_PRIVATE)
    private val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme())

    fun showIntroForSpread(spread: SpreadTypes) {
        // The flag is written before the dialog opens, so the dialog never comes back for that
        // spread even if it is dismissed at once. apply() saves the change asynchronously.
        if (sharedSpreadIntro.getBoolean(spread.name, false)) return
        else {
            sharedSpreadIntro.edit().putBoolean(spread.name, true).apply()
        }

        // Each listed spread is passed to the dialog unchanged. A value that reaches else has
        // already been marked as shown but gets no dialog.
        when (spread) {
            SpreadTypes.ONE -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.ONE)
            }
            SpreadTypes.THREE -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.THREE)
            }
            SpreadTypes.FOUR -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.FOUR)
            }
            SpreadTypes.FIVE -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.FIVE)
            }
            SpreadTypes.CHAKRAS -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.CHAKRAS)
            }
            SpreadTypes.PERSON -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.PERSON)
            }
            SpreadTypes.REINCARNATION -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.REINCARNATION)
            }
            SpreadTypes.RELATIONSHIPS -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.RELATIONSHIPS)
            }
            SpreadTypes.MONEY -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.MONEY)
            }
            SpreadTypes.FEELS -> {
                SpreadsDescriptionDialog.showFor(context, SpreadTypes.FEELS)
            }
            else -> {
                "" to ""
            }
        }
    }
}
