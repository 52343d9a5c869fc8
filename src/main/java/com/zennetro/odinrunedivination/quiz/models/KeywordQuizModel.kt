/*
 * Keyword question for one rune, with keyword choices flagged right or wrong; start and end flags
 * default false, and only isReAnswerItem is mutable.
 */
package com.zennetro.odinrunedivination.quiz.models

data class KeywordQuizModel(
    val runeName: String,
    val runeId: Int,
    val keywords: List<KeywordQuizSingleModel>,
    val isStartItem: Boolean = false,
    val isEndItem: Boolean = false,
    var isReAnswerItem: Boolean = false
)
