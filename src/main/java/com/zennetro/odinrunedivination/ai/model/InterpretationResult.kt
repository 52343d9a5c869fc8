package com.zennetro.odinrunedivination.ai.model

import com.google.gson.annotations.SerializedName

/**
 * Interpretation result mapper class
 *
 * @property interpretations Mapper result containing the text body response
 */
data class InterpretationResult(
    @SerializedName("choices") val interpretations: List<Interpretation>,
    var error: Int?
)
