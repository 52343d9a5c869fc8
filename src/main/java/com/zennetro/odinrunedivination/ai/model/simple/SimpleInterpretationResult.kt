/*
 * Per-card items, overall text and an error code; each defaults to null, so any can be left out.
 */
package com.zennetro.odinrunedivination.ai.model.simple

import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import java.io.Serializable

data class SimpleInterpretationResult(
    override val cards: List<SimpleInterpretationResultItem>? = null,
    override val overall: String? = null,
    override val error: Int? = null
): Serializable, BaseInterpretation
