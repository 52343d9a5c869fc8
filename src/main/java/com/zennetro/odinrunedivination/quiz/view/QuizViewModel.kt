package com.zennetro.odinrunedivination.quiz.view

import androidx.lifecycle.ViewModel

/**
 * The state of one run of a quiz: the page shown, how many pages there are, and the counts of
 * right answers at the first try and at the second (re-answered) try.
 */
class QuizViewModel : ViewModel() {

    private var position = 0
    private var maxPosition = 0

    /** Questions answered right at the first try. */
    var rightAnswers = 0
        private set

    /** Questions answered wrong first and right when asked again. */
    var rightReAnswered = 0
        private set

    /** Sets how many pages the quiz has, its end page included. */
    fun setMaxPosition(max: Int) {
        maxPosition = max
    }

    /** Moves to the next page, never past the last one, and returns its position. */
    fun nextPosition(): Int {
        if (position < maxPosition - 1) position++
        return position
    }

    fun addRightAnswer() {
        rightAnswers++
    }

    fun addRightReAnswered() {
        rightReAnswered++
    }

    /** Back to the first page with no answers counted; the page count stays. */
    fun clear() {
        position = 0
        rightAnswers = 0
        rightReAnswered = 0
    }
}
