package com.zennetro.odinrunedivination.ai.model.spread

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretationItem
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Represents an individual item in a spread interpretation result.
 *
 * @property cardName The name of the card associated with this interpretation item.
 * @property interpretation The interpretation text for the specific card.
 * @property positionTitle An optional title indicating the position of the card in the spread.
 */
data class SpreadInterpretationResultItem(
    /**
     * The name of the card for which this interpretation applies.
     * Mapped from the "card" field in the serialized JSON.
     */
    @SerializedName("card")
    override val cardName: String? = null,

    /**
     * The interpretation text for the specific card.
     */
    @SerializedName("interpretation")
    override val interpretation: String? = null,

    /**
     * An optional title describing the card's position in the spread.
     */
    @SerializedName("positionTitle")
    override val positionTitle: String? = null,
) : Serializable, BaseInterpretationItem
