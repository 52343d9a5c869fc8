/*
 * Holds one description question and its rune choices, each marked right or wrong; only
 * isReAnswerItem can change after construction.
 */
package com.zennetro.odinrunedivination.quiz.models

data class DescriptionQuizModel(
    val description: String,
    val runes: List<DescriptionSingleModel>,
    val isEndItem: Boolean = false,
    var isReAnswerItem: Boolean = false
)
