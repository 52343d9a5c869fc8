/*
 * Builds the English prompt texts that ask for a rune interpretation in the device's default
 * language. getSimplePrompt joins ready-made rune names after the question. The two
 * getPromptForMySpread overloads write one "position: rune" line per FlowDescModel, looking up
 * each rune name from the number extracted from its image name.
 */
package com.zennetro.odinrunedivination.ai.repository

import android.content.Context
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.extractInt
import java.util.Locale

object PromptsRepository {

    fun getSimplePrompt(question: String, runes: List<String>): String {
        // For the question "Will it rain?" with runes A and B, this gives "...picked runes: A, B."
        // followed by a new line asking for the interpretation in the language code, such as "en".
        val prompt = "I asked question \"$question\" and picked runes: ${runes.joinToString(", ")}." +
                "\nExtended interpretation translated to ${Locale.getDefault().language}:"
        return prompt
    }

    fun getPromptForMySpread(
        context: Context,
        spreadName: String,
        runes: List<FlowDescModel>,
    ): String {
        val builder = StringBuilder()
        // This overload puts the language request in the header and includes no question.
        builder.append("Interpretation translated to ${Locale.getDefault().language} of $spreadName runes spread with position: card pair:")
        builder.append("\n")
        for (rune in runes) {
            builder.append(rune.positionTitle)
            builder.append(": ").append(RunesDataHelper.getRuneNameByInt(context, extractInt(rune.runeImageName)))
            builder.append("\n")
        }
        return builder.toString()
    }

    fun getPromptForMySpread(
        context: Context,
        question: String,
        spreadName: String,
        cards: List<FlowDescModel>,
    ): String {
        val builder = StringBuilder()
        builder.append("$spreadName runic spread with the question, \"$question\". Runes for each position:")
        builder.append("\n")
        // The index is tracked only so the last line can end with "." while earlier lines end with
        // ";".
        for ((i, rune) in cards.withIndex()) {
            builder.append(rune.positionTitle)
            builder.append(": ").append(RunesDataHelper.getRuneNameByInt(context, extractInt(rune.runeImageName)))
                .apply {
                    // The last position ends the list with a period.
                    if (cards.lastIndex == i) {
                        append(".")
                    } else {
                        append(";")
                    }
                }
            builder.append("\n")
        }
        // Here the language request comes after the position list, not before it.
        builder.append("Interpretation translated to ${Locale.getDefault().language} by positions:")
        return builder.toString()
    }
}
