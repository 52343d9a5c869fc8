package com.zennetro.odinrunedivination.ai.model.spread

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation

import java.io.Serializable

/**
 * Data class representing the result of a spread interpretation.
 *
 * @property cards A list of interpretation result items associated with the spread cards.
 * @property overall The overall interpretation or summary of the spread.
 * @property error An optional error code if there was an issue during processing.
 */
data class SpreadInterpretationResult(
    override val cards: List<SpreadInterpretationResultItem>? = null,
    override val overall: String? = null,
    override val error: Int? = null,
) : Serializable, BaseInterpretation
