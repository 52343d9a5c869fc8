/*
 * A RecyclerView adapter that shows a quiz of description questions, each with a row of tappable
 * rune views, followed by an end item that shows the score. submitData replaces the list and
 * passes its size to the view model as the maximum position. Tapping a rune records the result in
 * the view model. A wrong first answer also inserts a re-answer copy of that question just before
 * the end item. A coroutine then runs the reveal and hide animation and finally shows the Next
 * button. The code assumes the last item in the list is the end item, because inserts and score
 * refreshes both target the last slot.
 */
package com.zennetro.odinrunedivination.quiz.view.description

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.QuizDecriptionFragmentItemBinding
import com.zennetro.odinrunedivination.databinding.QuizKeywordsFragmentItemEndBinding
import com.zennetro.odinrunedivination.quiz.custom.QuizRuneImageView
import com.zennetro.odinrunedivination.quiz.models.DescriptionQuizModel
import com.zennetro.odinrunedivination.quiz.view.QuizCallbacks
import com.zennetro.odinrunedivination.quiz.view.QuizViewModel
import com.zennetro.odinrunedivination.spreads.freestyle.getAllChildrens
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.show
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuizDescriptionAdapter(
    private val keywordsVM: QuizViewModel,
    private val callbacks: QuizCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

    private var data: MutableList<DescriptionQuizModel> = mutableListOf()
    /**
     * UI work runs on the Main dispatcher because the launched animations change views, and the
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Each layout resource id also serves as the view type id, so onCreateViewHolder can inflate
     * the viewType directly.
     */
    private enum class ViewTypes(val layout: Int) {
        ITEM(R.layout.quiz_decription_fragment_item),
        END(R.layout.quiz_keywords_fragment_item_end)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(newData: List<DescriptionQuizModel>) {
        data = newData.toMutableList()

        // The maximum position counts every item, including the end item.
        keywordsVM.setMaxPosition(newData.size)
        notifyDataSetChanged()
    }

    inner class QuizHolder(view: View) : RecyclerView.ViewHolder(view) {

        val b = QuizDecriptionFragmentItemBinding.bind(view)

        fun bind(item: DescriptionQuizModel) {
            if (item.isReAnswerItem) {
                b.qdWrongAnswerHint.visible()
            } else {
                b.qdWrongAnswerHint.invisible()
            }

            // The Next button stays hidden until the animation finishes, and it is reset here
            // because recycled holders may still show it from an earlier item.
            b.qdItemButtonNext.invisible()
            b.qdItemDescText.text = item.description
            // The old rune views are cleared so that a recycled holder does not keep adding runes
            // from earlier items.
            b.qdItemDescContainer.removeAllViews()

            item.runes.forEach { model ->
                itemView.context.let { context ->

                    val view = QuizRuneImageView(context)
                    view.init(model.rune, model.isRight)

                    view.setOnClickListener {
                        callbacks.onQuestionAnswered()

                        if (view.isRight) {
                            if (item.isReAnswerItem) {
                                keywordsVM.addRightReAnswered()
                            } else {
                                keywordsVM.addRightAnswer()
                            }
                            // The end item is rebound so that its score text picks up the new
                            // count.
                            notifyItemChanged(data.size - 1)
                            log("rightAnswers: ${keywordsVM.rightAnswers}")
                        } else {
                            // Only a first-time wrong answer adds a copy, so a question is
                            // repeated at most once for each wrong first answer.
                            if (!item.isReAnswerItem) {
                                addNegativeAnswer(item)
                            }
                        }

                        view.revealAsMain()

                        // Reveal the right rune on a wrong answer, then hide all runes one by one
                        launch {
                            // The timing is 300 ms before the reveal, then another 300 ms if the
                            // right rune is shown, then 40 ms per child. For example, a wrong
                            // answer with 4 runes waits 300 + 300 + 160 = 760 ms before Next fades
                            // in.
                            delay(300)
                            val children = b.qdItemDescContainer.getAllChildrens()

                            if (!view.isRight) {
                                (children.firstOrNull {
                                    it is QuizRuneImageView && it.isRight
                                } as? QuizRuneImageView)?.revealAsRight()
                                delay(300)
                            }

                            children.forEach {
                                if (it is QuizRuneImageView) {
                                    it.hide()
                                }
                                delay(40)
                            }

                            b.qdItemButtonNext.fadeIn { b.qdItemButtonNext.show() }
                        }
                    }

                    b.qdItemDescContainer.addView(view)
                }
            }

            b.qdItemButtonNext.setOnClickListener { callbacks.onNextQuestion() }
        }
    }

    // Inserts the wrongly answered question again, just before the end item
    private fun addNegativeAnswer(answer: DescriptionQuizModel) {
        // The copy goes at the index the end item held, which pushes the end item back by one. For
        // example, with 4 questions plus the end item (size 5), the copy goes in at 4 and the size
        // becomes 6. The notified position is then 6 - 2 = 4.
        data.add(data.size - 1, answer.copy(isReAnswerItem = true))
        notifyItemInserted(data.size - 2)

        // The maximum position is raised so that the view model counts the extra re-answer item.
        keywordsVM.setMaxPosition(data.size)
    }

    inner class EndViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val endBinding = QuizKeywordsFragmentItemEndBinding.bind(view)

        @SuppressLint("SetTextI18n")
        fun bind() {
            endBinding.qkItemCloseQuiz.setOnClickListener { callbacks.onEndQuiz() }
            endBinding.qkItemStartOver.setOnClickListener { callbacks.onStartOver() }

            // The total leaves out re-answer copies and subtracts 1 for the end item. For example,
            // 4 questions, the end item and 1 copy make 6 items, giving 5 - 1 = 4.
            endBinding.root.context.let { context ->
                endBinding.qkItemAnswersCountText.setText(
                    context.getString(
                        R.string.quiz_keywords_result_temple_up,
                        keywordsVM.rightAnswers,
                        data.filter { !it.isReAnswerItem }.size - 1
                    )
                )

                // The re-answer line appears only when copies exist, and the number of copies is
                // the denominator.
                if (data.any { it.isReAnswerItem }) {
                    endBinding.qkItemReAnsweredCountText.visible()
                    endBinding.qkItemReAnsweredCountText.setText(
                        context.getString(
                            R.string.and_1_d_re_answered_right_from_2_d,
                            keywordsVM.rightReAnswered,
                            data.filter { it.isReAnswerItem }.size
                        )
                    )
                } else {
                    endBinding.qkItemReAnsweredCountText.hide()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        ViewTypes.END.layout -> EndViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        else -> QuizHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is EndViewHolder -> holder.bind()
            is QuizHolder -> holder.bind(data[position])
        }
    }

    override fun getItemViewType(position: Int): Int = when {
        // Only an item flagged isEndItem gets the end layout; every other item is shown as a
        // question.
        data[position].isEndItem -> ViewTypes.END.layout
        else -> ViewTypes.ITEM.layout
    }

    override fun getItemCount(): Int = data.size
}
