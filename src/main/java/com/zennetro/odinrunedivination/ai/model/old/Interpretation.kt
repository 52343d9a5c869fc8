package com.zennetro.odinrunedivination.ai.model.old

import java.io.Serializable

/**
 * One choice of the old interpretation endpoints ("choices" of [InterpretationResult]): the whole
 * interpretation as one text.
 */
data class Interpretation(
    val text: String
) : Serializable
