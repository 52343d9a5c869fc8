/*
 * Assembles the entries of the quiz menu: a section title followed by four cards for the
 * Description quiz, then another title and four cards for the Keywords quiz. Each card carries an
 * id, a drawable resolved by name from the current rune icon prefix, a label, an AettType of the
 * kind DescriptionQuizRepository and KeywordsQuizRepository accept in getData, and a DataType
 * naming which of the two quizzes it belongs to.
 */
package com.zennetro.odinrunedivination.quiz.repository

import android.content.Context

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.models.QuizMainModels
import com.zennetro.odinrunedivination.quiz.models.QuizMainTitle
import com.zennetro.odinrunedivination.theme.StylingHelper

object QuizMainRepository {
    fun getMainItems(context: Context): List<QuizMainModels> {
        val result = arrayListOf<QuizMainModels>()

        val keywordsTitle = context.getString(R.string.description_quiz_list_title)
        result.add(QuizMainTitle(keywordsTitle))

        // getIdentifier looks the drawable up by name at runtime, e.g. the prefix plus "2", and
        // returns 0 if no such drawable exists. Description cards use ids 5..8 and icons of runes
        // 2, 10, 18 and 26.
        val firstKwIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "2", "drawable", context.packageName)
        result.add(QuizMainModel(5, firstKwIconId, "1 Aett", AettType.FIRST_AETT, DataType.Description))

        val secondKwIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "10", "drawable", context.packageName)
        result.add(QuizMainModel(6, secondKwIconId, "2 Aett", AettType.SECOND_AETT, DataType.Description))

        val thirdKwIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "18", "drawable", context.packageName)
        result.add(QuizMainModel(7, thirdKwIconId, "3 Aett", AettType.THIRD_AETT, DataType.Description))

        val reversedKwIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "26", "drawable", context.packageName)
        val reversedKwTitle = context.getString(R.string.quiz_reversed)
        result.add(QuizMainModel(8, reversedKwIconId, reversedKwTitle, AettType.REVERSED, DataType.Description))

        val descriptionTitle = context.getString(R.string.keywords_quiz_list_title)
        result.add(QuizMainTitle(descriptionTitle))

        // Keyword cards use ids 1..4 and icons of runes 1, 9, 17 and 25, so the two sections show
        // different runes of the same aett.
        val firstDescIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "1", "drawable", context.packageName)
        result.add(QuizMainModel(1, firstDescIconId, "1 Aett", AettType.FIRST_AETT, DataType.Keywords))

        val secondDescIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "9", "drawable", context.packageName)
        result.add(QuizMainModel(2, secondDescIconId, "2 Aett", AettType.SECOND_AETT, DataType.Keywords))

        val thirdDescIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "17", "drawable", context.packageName)
        result.add(QuizMainModel(3, thirdDescIconId, "3 Aett", AettType.THIRD_AETT, DataType.Keywords))

        val reversedDescIconId = context.resources.getIdentifier(StylingHelper.getCurrentRunePrefix() + "25", "drawable", context.packageName)
        val reversedDescTitle = context.getString(R.string.quiz_reversed)
        result.add(QuizMainModel(4, reversedDescIconId, reversedDescTitle, AettType.REVERSED, DataType.Keywords))

        return result
    }

    enum class DataType {
        Keywords,
        Description
    }

    /**
     * Each value picks a rune range in the quiz repositories: eight numbers per aett, and 25..39
     * for REVERSED.
     */
    enum class AettType {
        FIRST_AETT, SECOND_AETT, THIRD_AETT, REVERSED
    }
}
