package com.zennetro.odinrunedivination.start.single.fragments.ai

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel

/**
 * The row shown by [NewStartAiCachedInterpretationsAdapter] while the cached readings are loading.
 */
class AiCacheLoadingModel(
    override var date: Long? = null,
    override var question: String? = null
) : FirestoreCacheModel {
    /**
     * Always null: a loading row holds no interpretation.
     */
    override fun toBaseModel(): BaseInterpretation? = null
}
