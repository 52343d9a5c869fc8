/*
 * Cache record storing a question's plain answer text together with rune names and rune ids.
 */
package com.zennetro.odinrunedivination.ai.model.old

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel

/**
 * Every parameter has a default, so a no-argument constructor exists for mappers.
 */
data class InterpretationCache(
    override var date: Long? = null,
    override var question: String? = null,
    var answer: String? = null,
    var runes: List<String> = listOf(),
    var runesIds: List<Int> = listOf()
): FirestoreCacheModel {
    override fun toBaseModel(): BaseInterpretation? {
        return null
    }
}
