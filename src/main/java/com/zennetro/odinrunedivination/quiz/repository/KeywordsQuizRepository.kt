/*
 * Builds a keyword quiz for one group of runes. Each question names a rune and offers five keyword
 * options: one taken from that rune's description and four from other runes of the group. getData
 * maps an AettType to rune numbers. getList makes one question per number in shuffled order via
 * generateKeywordsSingleModelFromDescription, then appends an end marker.
 */
package com.zennetro.odinrunedivination.quiz.repository

import android.content.Context

import com.zennetro.odinrunedivination.quiz.models.KeywordQuizModel
import com.zennetro.odinrunedivination.quiz.models.KeywordQuizSingleModel
import com.zennetro.odinrunedivination.utils.RunesDataHelper

object KeywordsQuizRepository {
    fun getData(context: Context, type: QuizMainRepository.AettType): List<KeywordQuizModel> {
        // FIRST_AETT to THIRD_AETT give eight runes each, and REVERSED gives fifteen.
        val forRunes: List<Int> = when(type) {
            QuizMainRepository.AettType.FIRST_AETT -> (1..8).toList()
            QuizMainRepository.AettType.SECOND_AETT -> (9..16).toList()
            QuizMainRepository.AettType.THIRD_AETT -> (17..24).toList()
            QuizMainRepository.AettType.REVERSED -> (25..39).toList()
            else -> (1..2).toList()
        }
        return getList(context, forRunes)
    }

    /**
     * Needs at least five rune numbers: indices 0..3 of the other runes are read, so fewer throws
     * IndexOutOfBoundsException.
     */
    fun getList(context: Context, forRunes: List<Int>): List<KeywordQuizModel> {
        val result = arrayListOf<KeywordQuizModel>()

        forRunes.shuffled().forEach {
            val runeData = RunesDataHelper.getDescAndNameUnmodifiedFor(context, it)
            val rightDesc = runeData["RUNE_DESC"]!!
            val rightOption = generateKeywordsSingleModelFromDescription(rightDesc, true)

            // Shuffling once and taking the first four entries yields four distinct wrong runes,
            // none equal to the asked rune.
            val otherRunes = forRunes.filter { e -> e != it }.shuffled()


            val rune1 = generateKeywordsSingleModelFromDescription(RunesDataHelper.getDescAndNameUnmodifiedFor(context, otherRunes[0])["RUNE_DESC"]!!, false)
            val rune2 = generateKeywordsSingleModelFromDescription(RunesDataHelper.getDescAndNameUnmodifiedFor(context, otherRunes[1])["RUNE_DESC"]!!, false)
            val rune3 = generateKeywordsSingleModelFromDescription(RunesDataHelper.getDescAndNameUnmodifiedFor(context, otherRunes[2])["RUNE_DESC"]!!, false)
            val rune4 = generateKeywordsSingleModelFromDescription(RunesDataHelper.getDescAndNameUnmodifiedFor(context, otherRunes[3])["RUNE_DESC"]!!, false)

            val modifiedRuneName = runeData["RUNE_NAME"]!!

            result.add(KeywordQuizModel(modifiedRuneName, it, listOf(rightOption, rune1, rune2, rune3, rune4).shuffled()))
        }

        // The closing item uses rune number -1 and no options, flagged isEndItem.
        result.add(KeywordQuizModel("", -1, emptyList(), isEndItem = true))

        return result
    }

    /**
     * Takes the block before the first blank line, drops its first line and picks one
     * comma-separated entry, trimmed; e.g. "Name\nwealth, cattle\n\n..." gives "wealth" or
     * "cattle".
     */
    private fun generateKeywordsSingleModelFromDescription(description: String, isRightAnswer: Boolean): KeywordQuizSingleModel {
        val keywords = description
            .substringBefore("\n\n")
            .substringAfter("\n")
            .trim()
            .split(",")
            .random()
            .trim()
        return KeywordQuizSingleModel(keywords, isRightAnswer)
    }
}
