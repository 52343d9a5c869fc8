/*
 * Shared read shape: per-card items, overall text and an error code.
 */
package com.zennetro.odinrunedivination.ai.model.base

import java.io.Serializable

interface BaseInterpretation : Serializable {
	val cards: List<BaseInterpretationItem>?
	val overall: String?
	val error: Int?
}
