/*
 * Title-only entry sharing the QuizMainModels base with QuizMainModel, without an id, image or
 * types.
 */
package com.zennetro.odinrunedivination.quiz.models

data class QuizMainTitle(
    val title: String
) : QuizMainModels(title)
