package com.zennetro.odinrunedivination.ai.view.activity.remade

/**
 * The rows of [NewAiInterpretationAdapter]: the overall interpretation and one row per card.
 */
sealed class AiRecyclerItems {
    /**
     * The overall interpretation text of the reading.
     */
    data class OverallInterpretation(val interpretation: String) : AiRecyclerItems()

    /**
     * One card's interpretation: the rune number (image suffix), its text and, in spreads, the
     * position title.
     */
    data class CardInterpretation(
        val cardId: Int,
        val interpretation: String,
        val positionTitle: String?
    ) : AiRecyclerItems()
}
