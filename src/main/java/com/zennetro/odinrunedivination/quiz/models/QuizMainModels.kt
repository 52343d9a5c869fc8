/*
 * Common base for quiz entries and titles, passing the title on to EditListModelTemplate.
 */
package com.zennetro.odinrunedivination.quiz.models

import com.zennetro.odinrunedivination.editlist.EditListModelTemplate

abstract class QuizMainModels(title: String) : EditListModelTemplate(title)
