/*
 * Forwards AI interpretation requests unchanged to InterpretationsRepository and is reached
 * through a lazily created shared instance.
 */
package com.zennetro.odinrunedivination.ai.data

import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult
import com.zennetro.odinrunedivination.ai.repository.InterpretationsRepository

class AiRepository {

    suspend fun requestAiInterpretation(
        question: String,
        spreadTitle: String,
        cards: List<String>,
        language: String
    ): InterpretationResult =
        InterpretationsRepository.requestNewInterpretation(question, spreadTitle, cards, language)

    companion object {
        private var instance: AiRepository? = null

        // The first call creates the instance, and every later call returns that same object.
        fun getInstance(): AiRepository {
            if (instance == null)
                instance = AiRepository()
            return instance!!
        }
    }
}
