package com.zennetro.odinrunedivination.ai.repository

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult

import java.io.Serializable

/**
 * Represents the response model for AI interpretations.
 *
 * @property question The question asked to the AI interpreter.
 * @property newInterpretation The new interpretation result based on the base interpretation model.
 * @property oldInterpretation The interpretation result based on the old interpretation model.
 * @property cardsIds The list of card IDs drawn during the divination session.
 * @property error An optional error code representing any issues during interpretation.
 */
data class AIAnswerModel(
    val question: String,
    val newInterpretation: BaseInterpretation? = null,
    val oldInterpretation: InterpretationResult? = null,
    val cardsIds: List<Int>,
    val error: Int? = null
) : Serializable
