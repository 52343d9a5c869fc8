/*
 * Cached record holding date and question, convertible to a BaseInterpretation.
 */
package com.zennetro.odinrunedivination.ai.model.base

import java.io.Serializable

interface FirestoreCacheModel : Serializable {
    var date: Long?
    var question: String?
    fun toBaseModel(): BaseInterpretation?
}
