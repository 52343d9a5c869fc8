/*
 * The list is a RecyclerView built in code rather than inflated from a layout. It is filled by a
 * LearnAdapter loaded with QuizMainRepository.getMainItems. A tap is routed by the item's dataType
 * to the matching open method on the host QuizActivity.
 */
package com.zennetro.odinrunedivination.quiz.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.quiz.QuizActivity
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.repository.QuizMainRepository
import com.zennetro.odinrunedivination.start.single.fragments.learn.LearnAdapter

/**
 * The list of quizzes (QuizMainRepository's titles and tiles, in QuizMainFragmentItem rows), shown
 * when QuizActivity is opened without a quiz; a tile opens its quiz in the activity.
 */
class QuizMainFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val quizAdapter = LearnAdapter().apply {
            swapData(QuizMainRepository.getMainItems(inflater.context))
            // Taps on items that are not QuizMainModel do nothing. If the host is not a
            // QuizActivity, the safe cast gives null and no quiz opens.
            onItemClicked = { item ->
                val host = activity as? QuizActivity
                if (item is QuizMainModel) when (item.dataType) {
                    QuizMainRepository.DataType.Keywords -> host?.openKeywordsQuiz(item)
                    QuizMainRepository.DataType.Description -> host?.openDescriptionQuiz(item)
                }
            }
        }
        // A vertical LinearLayoutManager shows the repository items one row each, in the order
        // getMainItems returns them.
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = quizAdapter
        }
    }
}
