package com.zennetro.odinrunedivination.ai.model.spread

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel

import java.io.Serializable

/**
 * Represents an interpretation cache for a spread.
 *
 * @property date The date associated with the interpretation cache.
 * @property question The question asked during the divination session.
 * @property interpretation The result of the interpretation.
 * @property cardIds The list of card IDs involved in the spread.
 */
data class SpreadInterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    /**
     * The result of the interpretation.
     */
    var interpretation: SpreadInterpretationResult? = null,
    /**
     * List of card IDs involved in the spread.
     */
    var cardIds: List<Int> = listOf()
) : FirestoreCacheModel, Serializable {
    /**
     * Converts the cache model into its base interpretation form.
     *
     * @return The base interpretation model.
     */
    override fun toBaseModel(): BaseInterpretation? {
        // SpreadInterpretationResult already implements BaseInterpretation, so the stored result
        // is returned as is without conversion. It is null whenever no interpretation has been
        // set, even if cardIds is not empty.
        return interpretation
    }
}
