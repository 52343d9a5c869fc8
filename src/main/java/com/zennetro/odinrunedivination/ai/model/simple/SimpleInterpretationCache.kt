/*
 * Cache record pairing date and question with a structured SimpleInterpretationResult and card
 * ids; toBaseModel returns that stored result unchanged, or null when none is set.
 */
package com.zennetro.odinrunedivination.ai.model.simple

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel
import java.io.Serializable

data class SimpleInterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    var interpretation: SimpleInterpretationResult? = null,
    var cardIds: List<Int> = listOf()
): FirestoreCacheModel, Serializable {
    override fun toBaseModel(): BaseInterpretation? {
        return interpretation
    }
}
