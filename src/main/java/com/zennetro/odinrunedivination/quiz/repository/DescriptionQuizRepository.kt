/*
 * Builds a shuffled quiz for one group of runes. Each question shows one random paragraph of a
 * rune's description with every rune title blanked out, and offers that rune among four options.
 * getData turns an AettType into rune numbers. getList then builds one question per number in
 * random order, using paragraphFromDescription for the text, and appends an end marker item last.
 */
package com.zennetro.odinrunedivination.quiz.repository

import android.content.Context

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.quiz.models.DescriptionQuizModel
import com.zennetro.odinrunedivination.quiz.models.DescriptionSingleModel
import com.zennetro.odinrunedivination.utils.RunesDataHelper

object DescriptionQuizRepository {
    fun getData(context: Context, type: QuizMainRepository.AettType): List<DescriptionQuizModel> {
        // The three aetts cover eight runes each; REVERSED covers the fifteen numbers 25..39.
        val forRunes: List<Int> = when (type) {
            QuizMainRepository.AettType.FIRST_AETT -> (1..8).toList()
            QuizMainRepository.AettType.SECOND_AETT -> (9..16).toList()
            QuizMainRepository.AettType.THIRD_AETT -> (17..24).toList()
            QuizMainRepository.AettType.REVERSED -> (25..39).toList()
        }
        return getList(context, forRunes)
    }

    /**
     * forRunes needs at least five numbers, since four distinct wrong runes are drawn from the
     * rest; with fewer, random() throws on an empty list.
     */
    fun getList(
        context: Context,
        forRunes: List<Int>
    ): List<DescriptionQuizModel> {
        val result = arrayListOf<DescriptionQuizModel>()

        val removeList = context.resources.getStringArray(R.array.title_of_rune_wo_reversed)

        forRunes.shuffled().forEach {
            // The !! throws if the map for this rune has no RUNE_DESC entry.
            val currentDesc = RunesDataHelper.getDescAndNameUnmodifiedFor(context, it)["RUNE_DESC"]!!
            val descWoTitle = paragraphFromDescription(currentDesc)

            // remove all rune titles from quiz
            var descWoName = descWoTitle
            removeList.forEach { e ->
                descWoName = descWoName.replace(e, "_____")
            }


            val rightOption = DescriptionSingleModel(it, true)

            val otherRunes = forRunes.filter { e -> e != it }
            // Each later draw excludes runes already picked, so the wrong options are distinct and
            // never equal the right rune.
            val rune1 = DescriptionSingleModel(otherRunes.random(), false)
            val rune2 = DescriptionSingleModel(otherRunes.filter { e -> e != rune1.rune }.random(), false)
            val rune3 = DescriptionSingleModel(otherRunes.filter { e -> e != rune1.rune && e != rune2.rune }.random(), false)
            val rune4 = DescriptionSingleModel(otherRunes.filter { e -> e != rune1.rune && e != rune2.rune && e != rune3.rune }.random(), false)

            result.add(DescriptionQuizModel(descWoName, listOf(rightOption, rune1, rune2, rune4).shuffled()))
        }

        // Closing marker with no text or options, flagged isEndItem.
        result.add(DescriptionQuizModel("", emptyList(), isEndItem = true))

        return result
    }

    /**
     * Drops the text up to the first blank line (all text stays if there is none) and returns one
     * random non-blank line of the rest.
     */
    private fun paragraphFromDescription(description: String): String {
        val descWoName = description
            .substringAfter("\n\n")
            .trim()
        return descWoName.split("\n").filter { it.isNotBlank() }.random()
    }
}
