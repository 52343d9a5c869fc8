/*
 * Gson maps the JSON key "choices" to interpretations; error is optional.
 */
package com.zennetro.odinrunedivination.ai.model.old

import com.google.gson.annotations.SerializedName

data class InterpretationResult(
    @SerializedName("choices")
    val interpretations: List<Interpretation>,
    var error: Int?
)
