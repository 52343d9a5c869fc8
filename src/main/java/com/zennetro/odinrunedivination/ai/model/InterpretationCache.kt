package com.zennetro.odinrunedivination.ai.model

import java.io.Serializable

/**
 * Data class helper for passing around values, doubles up as caching Object
 *
 * @property date timestamp of interpretation
 * @property question user's question
 * @property answer response as interpreted by AI
 * @property runes drawn runes as text
 * @property runesIds drawn runed as Res IDs
 */
data class InterpretationCache(
    var date: Long? = null,
    var question: String? = null,
    var answer: String? = null,
    var runes: List<String> = emptyList(),
    var runesIds: List<Int> = emptyList()
) : Serializable
