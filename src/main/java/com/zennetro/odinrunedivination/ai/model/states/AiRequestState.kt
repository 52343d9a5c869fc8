package com.zennetro.odinrunedivination.ai.model.states

import com.zennetro.odinrunedivination.ai.repository.AIAnswerModel

/**
 * Sealed class representing the various states of an AI interpretation request.
 */
sealed class AiRequestState {
    /**
     * Represents a successful interpretation state.
     *
     * @param interpretation The result of the AI interpretation.
     */
    class Success(val interpretation: AIAnswerModel) : AiRequestState()

    /**
     * Represents an error state during interpretation.
     *
     * @param errorCode The error code representing the nature of the error.
     */
    class Error(val errorCode: Int) : AiRequestState()

    /**
     * Represents a loading state while waiting for the interpretation result.
     */
    object Loading : AiRequestState()
}
