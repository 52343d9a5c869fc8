package com.zennetro.odinrunedivination.start.single.fragments.ai

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel

/**
 * The row shown by [NewStartAiCachedInterpretationsAdapter] when there are no cached readings.
 */
class AiCachePlaceholderModel(
    override var date: Long? = null,
    override var question: String? = null
) : FirestoreCacheModel {
    /**
     * Always null: a placeholder row holds no interpretation.
     */
    override fun toBaseModel(): BaseInterpretation? = null
}
