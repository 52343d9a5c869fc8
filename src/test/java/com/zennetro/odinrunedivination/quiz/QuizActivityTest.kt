package com.zennetro.odinrunedivination.quiz

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.quiz.custom.AnswerButtonView
import com.zennetro.odinrunedivination.quiz.custom.QuizRuneImageView
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.repository.QuizMainRepository
import com.zennetro.odinrunedivination.start.single.fragments.learn.LearnAdapter
import com.zennetro.odinrunedivination.start.single.fragments.learn.NewStartLearnFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Both quizzes, opened from their tile on the Learn page and played to the end: the first
 * question answered wrong (so it is asked again), every other one right.
 */
@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    @Test
    fun keywordsQuizRunsToItsEnd() = playToEnd(QuizMainRepository.DataType.Keywords,
        R.id.qkItemKeywordsContainer, R.id.qkItemButtonNext)

    @Test
    fun descriptionQuizRunsToItsEnd() = playToEnd(QuizMainRepository.DataType.Description,
        R.id.qdItemDescContainer, R.id.qdItemButtonNext)

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun playToEnd(type: QuizMainRepository.DataType, optionsId: Int, nextId: Int) {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewStartLearnFragment()).commitNow()
        idle()
        val tiles = host.findViewById<RecyclerView>(R.id.newStartLearnTabRecycler)
        val position = (tiles.adapter as LearnAdapter).data.indexOfFirst {
            it is QuizMainModel && it.dataType == type && it.aett == QuizMainRepository.AettType.FIRST_AETT
        }
        tiles.scrollToPosition(position)
        idle()
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(100) // the interstitial stand-in shows and is dismissed
        val quizIntent = shadowOf(host).nextStartedActivity

        val quiz = Robolectric.buildActivity(QuizActivity::class.java, quizIntent).setup().get()
        idle()
        val pager = quiz.findViewById<ViewPager2>(R.id.qViewPager)
        val pages = pager.getChildAt(0) as RecyclerView
        fun page() = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        fun isRight(v: View) = (v as? AnswerButtonView)?.isRight ?: (v as QuizRuneImageView).isRight

        var asked = 0
        while (page().findViewById<View>(R.id.qkItemAnswersCountText) == null) {
            val options = page().findViewById<ViewGroup>(optionsId)
            val answer = (0 until options.childCount).map { options.getChildAt(it) }
                .first { isRight(it) == (asked > 0) }
            answer.performClick()
            idle(2000)
            page().findViewById<View>(nextId).performClick()
            idle(2000)
            asked++
        }

        assertEquals(9, asked) // eight runes of the first aett, and the wrong one again
        val end = page()
        assertEquals(quiz.getString(R.string.quiz_keywords_result_temple_up, 7, 8),
            end.findViewById<TextView>(R.id.qkItemAnswersCountText).text.toString())
        assertEquals(quiz.getString(R.string.and_1_d_re_answered_right_from_2_d, 1, 1),
            end.findViewById<TextView>(R.id.qkItemReAnsweredCountText).text.toString())

        end.findViewById<View>(R.id.qkItemCloseQuiz).performClick()
        assertTrue(quiz.isFinishing)
    }
}
