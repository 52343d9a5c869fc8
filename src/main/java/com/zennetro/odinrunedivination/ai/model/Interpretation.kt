package com.zennetro.odinrunedivination.ai.model

import java.io.Serializable

/**
 * One choice of the old interpretation reply ("choices" of [InterpretationResult]): the whole
 * interpretation as one text.
 */
data class Interpretation(
    val text: String
) : Serializable
