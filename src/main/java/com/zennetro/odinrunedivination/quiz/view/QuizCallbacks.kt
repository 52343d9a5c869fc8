package com.zennetro.odinrunedivination.quiz.view

/**
 * What a quiz page asks of the screen that hosts it: the quiz adapters call these from their
 * buttons, and the quiz fragments move the pager or close the quiz in answer.
 */
interface QuizCallbacks {
    /** An answer option was tapped. */
    fun onQuestionAnswered()

    /** The start page's button was tapped: go to the first question. */
    fun onStartQuiz()

    /** "Next" under an answered question was tapped: go to the next page. */
    fun onNextQuestion()

    /** The end page's "start over" was tapped: run the quiz again with fresh questions. */
    fun onStartOver()

    /** The end page's "close" was tapped: leave the quiz. */
    fun onEndQuiz()
}
