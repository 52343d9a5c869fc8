/*
 * Pairs one keyword string with a flag marking it as a correct choice.
 */
package com.zennetro.odinrunedivination.quiz.models

data class KeywordQuizSingleModel(
    val keyword: String,
    val isRight: Boolean
)
