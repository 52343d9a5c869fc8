/*
 * Pairs one rune value with a flag marking it as a correct choice.
 */
package com.zennetro.odinrunedivination.quiz.models

data class DescriptionSingleModel(
    val rune: Int,
    val isRight: Boolean
)
