/*
 * Hosts the quiz screens in one container and picks the first screen from an optional model passed
 * through the launching intent. launchForQuiz puts the model into the extras. onCreate reads it
 * back and opens the keywords quiz or the description quiz according to its data type. When no
 * model arrives, it shows the main fragment. Both quiz openers slide the new fragment in and push
 * it onto the back stack, so Back returns to the previous screen.
 */
package com.zennetro.odinrunedivination.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.repository.QuizMainRepository
import com.zennetro.odinrunedivination.quiz.view.QuizMainFragment
import com.zennetro.odinrunedivination.quiz.view.description.QuizDescriptionFragment
import com.zennetro.odinrunedivination.quiz.view.keywords.QuizKeywordsFragment
import com.zennetro.odinrunedivination.theme.StylingHelper

class QuizActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would not pick it up.
        setTheme(StylingHelper.getCurrentThemeFlow())

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        // This runs only on a fresh start; after recreation the fragment manager restores the
        // current fragment, and replacing it again would reset the screen.
        if (savedInstanceState == null) {
            (intent?.getSerializableExtra(extraQuizModel) as? QuizMainModel)?.let { quizModel ->
                when (quizModel.dataType) {
                    // Every data type other than Keywords falls through to the description quiz.
                    QuizMainRepository.DataType.Keywords -> { openKeywordsQuiz(quizModel) }
                    else -> { openDescriptionQuiz(quizModel) }
                }
            } ?: openMain()
        }
    }

    private fun openMain() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.quizContainer, QuizMainFragment())
            .commit()
    }

    /**
     * The four animations cover enter and exit, plus the reversed pair played when Back pops this
     * "quiz" entry.
     */
    fun openKeywordsQuiz(mainModel: QuizMainModel) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right)
            .replace(R.id.quizContainer, QuizKeywordsFragment.getInstance(mainModel))
            .addToBackStack("quiz")
            .commit()
    }

    fun openDescriptionQuiz(mainModel: QuizMainModel) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right)
            .replace(R.id.quizContainer,
                QuizDescriptionFragment.getInstance(mainModel))
            .addToBackStack("quiz")
            .commit()
    }

    companion object {
        private const val extraQuizModel = "extraQuizModel"

        fun launchForQuiz(context: Context, model: QuizMainModel) {
            context.startActivity(Intent(context, QuizActivity::class.java)
                .putExtra(extraQuizModel, model)
            )
        }
    }
}
