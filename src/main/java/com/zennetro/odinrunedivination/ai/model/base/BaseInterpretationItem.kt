/*
 * One card's entry: name, position title and interpretation text, all nullable.
 */
package com.zennetro.odinrunedivination.ai.model.base

import java.io.Serializable

interface BaseInterpretationItem : Serializable {
	val cardName: String?
	val positionTitle: String?
	val interpretation: String?
}
