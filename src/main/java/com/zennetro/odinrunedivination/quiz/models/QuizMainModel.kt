/*
 * Serializable quiz entry typed by QuizMainRepository enums; its title also goes to the
 * QuizMainModels base it shares with QuizMainTitle.
 */
package com.zennetro.odinrunedivination.quiz.models

import com.zennetro.odinrunedivination.quiz.repository.QuizMainRepository

import java.io.Serializable

data class QuizMainModel(
    val id: Int,
    val imageRes: Int,
    val title: String,
    val aett: QuizMainRepository.AettType,
    val dataType: QuizMainRepository.DataType
) : Serializable, QuizMainModels(title)
