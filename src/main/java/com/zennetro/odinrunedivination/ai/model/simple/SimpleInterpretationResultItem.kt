/*
 * One card's entry, with Gson reading the JSON keys "card" and "interpretation" into its fields.
 */
package com.zennetro.odinrunedivination.ai.model.simple

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretationItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SimpleInterpretationResultItem(
    @SerializedName("card")
    override val cardName: String? = null,
    @SerializedName("interpretation")
    override val interpretation: String? = null
): Serializable, BaseInterpretationItem {

    /**
     * Has no backing field, so it is always null and never serialized.
     */
    override val positionTitle: String?
        get() = null
}
