/*
 * Shows a bottom sheet that describes one divination spread, picked by the SpreadTypes value given
 * to the companion's showFor. showFor wraps the caller's context in the bottom-sheet theme,
 * creates a new SpreadsDescriptionDialog and calls the one method that matches the spread. Each of
 * those methods builds a BottomSheetDialog through getDialog, inflates that spread's layout as its
 * content, sets a background from StylingHelper on the rune placeholder views, and then shows the
 * sheet. The class keeps no state between calls. The feelings variant also builds its description
 * text from resources each time it is called.
 */
package com.zennetro.odinrunedivination.spreads.description

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.DescSpreadChakraBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadFeelingsBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadFinanceBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadFiveBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadFourBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadKarmaBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadPersonBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadRelBinding
import com.zennetro.odinrunedivination.databinding.DescSpreadThreeBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import zennetro.tarotdivinations.utils.SpreadTypes

/**
 * Has no fields, so an instance carries nothing from one call to the next. showFor creates a fresh
 * instance for every dialog it shows.
 */
class SpreadsDescriptionDialog {

    /**
     * Inflates desc_spread_one by resource id rather than through a binding, and sets no rune
     * backgrounds, so its views keep whatever the layout itself defines. With a null root, the
     * layout's root layout params are dropped, and setContentView places the view in the sheet's
     * own container.
     */
    fun showForOneRune(context: Context) {
        val dialog = getDialog(context)
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.desc_spread_one, null))

        dialog.show()
    }

    /**
     * Each rune view gets the result of a separate StylingHelper call instead of one shared value.
     * This matters if the helper returns a new Drawable each time, because a single Drawable
     * attached to several views shares its bounds and state among them.
     */
    fun showForThreeRune(context: Context) {
        val dialog = getDialog(context)
        // The binding is inflated without a parent, so its child views exist as soon as inflate
        // returns. Setting their backgrounds after setContentView therefore works the same as
        // setting them before.
        val contentView = DescSpreadThreeBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            threeRuneEnd.background = StylingHelper.getRuneBackgroundDrawable()
            threeRuneCenter.background = StylingHelper.getRuneBackgroundDrawable()
            threeRuneStartLeft.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Four-rune layout: backgrounds go on runeOne, runeTwo, runeThree and runeFive, which are the
     * only rune views this method touches.
     */
    fun showForFourRune(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadFourBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            runeOne.background = StylingHelper.getRuneBackgroundDrawable()
            runeTwo.background = StylingHelper.getRuneBackgroundDrawable()
            runeThree.background = StylingHelper.getRuneBackgroundDrawable()
            runeFive.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Five-rune layout: backgrounds go on five views, runeOne, runeTwo, runeThree, runeFive and
     * runeSome.
     */
    fun showForFiveRune(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadFiveBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            runeOne.background = StylingHelper.getRuneBackgroundDrawable()
            runeTwo.background = StylingHelper.getRuneBackgroundDrawable()
            runeThree.background = StylingHelper.getRuneBackgroundDrawable()
            runeFive.background = StylingHelper.getRuneBackgroundDrawable()
            runeSome.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Chakra layout: seven rune views, runeOne through runeSeven, each get a background.
     */
    fun showForChakra(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadChakraBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            runeOne.background = StylingHelper.getRuneBackgroundDrawable()
            runeTwo.background = StylingHelper.getRuneBackgroundDrawable()
            runeThree.background = StylingHelper.getRuneBackgroundDrawable()
            runeFour.background = StylingHelper.getRuneBackgroundDrawable()
            runeFive.background = StylingHelper.getRuneBackgroundDrawable()
            runeSix.background = StylingHelper.getRuneBackgroundDrawable()
            runeSeven.background = StylingHelper.getRuneBackgroundDrawable()
        }
        dialog.show()
    }

    /**
     * Relationship layout: ten rune views, runeOne through runeTen, each get a background.
     */
    fun showForRel(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadRelBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            runeOne.background = StylingHelper.getRuneBackgroundDrawable()
            runeTwo.background = StylingHelper.getRuneBackgroundDrawable()
            runeThree.background = StylingHelper.getRuneBackgroundDrawable()
            runeFour.background = StylingHelper.getRuneBackgroundDrawable()
            runeFive.background = StylingHelper.getRuneBackgroundDrawable()
            runeSix.background = StylingHelper.getRuneBackgroundDrawable()
            runeSeven.background = StylingHelper.getRuneBackgroundDrawable()
            runeEight.background = StylingHelper.getRuneBackgroundDrawable()
            runeNine.background = StylingHelper.getRuneBackgroundDrawable()
            runeTen.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Person layout uses numbered view ids, rune1 through rune13, so thirteen backgrounds are set.
     */
    fun showForPerson(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadPersonBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            rune1.background = StylingHelper.getRuneBackgroundDrawable()
            rune2.background = StylingHelper.getRuneBackgroundDrawable()
            rune3.background = StylingHelper.getRuneBackgroundDrawable()
            rune4.background = StylingHelper.getRuneBackgroundDrawable()
            rune5.background = StylingHelper.getRuneBackgroundDrawable()
            rune6.background = StylingHelper.getRuneBackgroundDrawable()
            rune7.background = StylingHelper.getRuneBackgroundDrawable()
            rune8.background = StylingHelper.getRuneBackgroundDrawable()
            rune9.background = StylingHelper.getRuneBackgroundDrawable()
            rune10.background = StylingHelper.getRuneBackgroundDrawable()
            rune11.background = StylingHelper.getRuneBackgroundDrawable()
            rune12.background = StylingHelper.getRuneBackgroundDrawable()
            rune13.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Karma layout, reached from SpreadTypes.REINCARNATION: nine rune views, runeOne through
     * runeNine.
     */
    fun showForKarma(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadKarmaBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            runeOne.background = StylingHelper.getRuneBackgroundDrawable()
            runeTwo.background = StylingHelper.getRuneBackgroundDrawable()
            runeThree.background = StylingHelper.getRuneBackgroundDrawable()
            runeFour.background = StylingHelper.getRuneBackgroundDrawable()
            runeFive.background = StylingHelper.getRuneBackgroundDrawable()
            runeSix.background = StylingHelper.getRuneBackgroundDrawable()
            runeSeven.background = StylingHelper.getRuneBackgroundDrawable()
            runeEight.background = StylingHelper.getRuneBackgroundDrawable()
            runeNine.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Finance layout, reached from SpreadTypes.MONEY: backgrounds go on runeOne to runeFour and
     * runeSome.
     */
    fun showForFinance(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadFinanceBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        contentView.apply {
            runeOne.background = StylingHelper.getRuneBackgroundDrawable()
            runeTwo.background = StylingHelper.getRuneBackgroundDrawable()
            runeThree.background = StylingHelper.getRuneBackgroundDrawable()
            runeFour.background = StylingHelper.getRuneBackgroundDrawable()
            runeSome.background = StylingHelper.getRuneBackgroundDrawable()
        }

        dialog.show()
    }

    /**
     * Feelings layout: seven numbered rune views get backgrounds. Unlike the other spreads, the
     * description text is assembled in code and written into descText.
     */
    fun showForFeelings(context: Context) {
        val dialog = getDialog(context)

        val contentView = DescSpreadFeelingsBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)

        contentView.apply {
            rune1.background = StylingHelper.getRuneBackgroundDrawable()
            rune2.background = StylingHelper.getRuneBackgroundDrawable()
            rune3.background = StylingHelper.getRuneBackgroundDrawable()
            rune4.background = StylingHelper.getRuneBackgroundDrawable()
            rune5.background = StylingHelper.getRuneBackgroundDrawable()
            rune6.background = StylingHelper.getRuneBackgroundDrawable()
            rune7.background = StylingHelper.getRuneBackgroundDrawable()
        }
        // Each string in the array describes one position in the spread. Its place in the array
        // becomes its position number, counted from 1.
        val placesDescription =
            context.resources.getStringArray(R.array.feelings_runes_flow)
        // Example: if feelings_runes_flow holds "Past" and "Now", the result is the
        // feelings_description text, then a blank line, " Spread places:", another blank line,
        // then "1. Past" and "2. Now" on separate lines. An empty array leaves only the header
        // after the description.
        val msgWithList = context.getString(R.string.feelings_description) +
                "\n\n Spread places:\n\n" +
                placesDescription.mapIndexed { index, s -> "${index + 1}. $s" }.joinToString("\n")
        // Replaces any text that the layout defined for descText.
        contentView.descText.text = msgWithList

        // The sheet is shown only after its content and text are fully set, so it never appears
        // half filled.
        dialog.show()
    }

    /**
     * Uses the same theme that showFor wraps around the context. Because of that, the sheet and
     * the views inflated into it resolve their attributes from one theme.
     */
    private fun getDialog(forContext: Context) =
        BottomSheetDialog(forContext, StylingHelper.getBottomDialogTheme())

    companion object {
        // The activity parameter is typed as Context, and the dialog is built on that context
        // wrapped in the sheet's theme. Each call creates its own dialog and does not check
        // whether another sheet is already open, so calling it twice shows two sheets.
        fun showFor(activity: Context, spread: SpreadTypes) {
            val dialog = SpreadsDescriptionDialog()
            // The sheet's content is inflated through the sheet's own theme, not the activity's: a
            // spread over a dark background has a dark theme (light text), while the sheet stays
            // light by day, and its texts must follow the sheet.
            val context = ContextThemeWrapper(activity, StylingHelper.getBottomDialogTheme())
            // Each listed value maps to exactly one show method. Any other SpreadTypes value falls
            // to the empty else branch, and no dialog appears.
            when (spread) {
                SpreadTypes.ONE -> dialog.showForOneRune(context)
                SpreadTypes.THREE -> dialog.showForThreeRune(context)
                SpreadTypes.FOUR -> dialog.showForFourRune(context)
                SpreadTypes.FIVE -> dialog.showForFiveRune(context)
                SpreadTypes.CHAKRAS -> dialog.showForChakra(context)
                SpreadTypes.RELATIONSHIPS -> dialog.showForRel(context)
                SpreadTypes.PERSON -> dialog.showForPerson(context)
                SpreadTypes.REINCARNATION -> dialog.showForKarma(context)
                SpreadTypes.MONEY -> dialog.showForFinance(context)
                SpreadTypes.FEELS -> dialog.showForFeelings(context)
                else -> {}
            }
        }
    }
}
