/*
 * Runs a keyword quiz in a RecyclerView, where each question item shows a rune with one answer
 * button per keyword and a final item shows the score. submitData loads the list and sets the view
 * model's max position. A wrong first answer inserts a retry copy of that question just before the
 * end item and raises the max again. Clicks update the counters held in QuizViewModel, refresh the
 * end item, and run a short animation in this adapter's main-thread coroutine scope. View types
 * are the layout resource ids, so onCreateViewHolder inflates exactly the type it is given.
 */
package com.zennetro.odinrunedivination.quiz.view.keywords

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.QuizKeywordsFragmentItemBinding
import com.zennetro.odinrunedivination.databinding.QuizKeywordsFragmentItemEndBinding
import com.zennetro.odinrunedivination.quiz.custom.AnswerButtonView
import com.zennetro.odinrunedivination.quiz.models.KeywordQuizModel
import com.zennetro.odinrunedivination.quiz.view.QuizCallbacks
import com.zennetro.odinrunedivination.quiz.view.QuizViewModel
import com.zennetro.odinrunedivination.spreads.freestyle.getAllChildrens
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import com.zennetro.odinrunedivination.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class QuizKeywordsAdapter(
    private val keywordsVM: QuizViewModel,
    private val callbacks: QuizCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {

    /**
     * Animations touch views, so they run on Main; SupervisorJob keeps one failing animation
     * coroutine from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    private var data: MutableList<KeywordQuizModel> = mutableListOf()

    fun submitData(newData: List<KeywordQuizModel>) {
        // The list is copied into a mutable one so that addNegativeAnswer can insert into it
        // without altering the caller's list.
        data = newData.toMutableList()
        keywordsVM.setMaxPosition(newData.size)
        notifyDataSetChanged()
    }

    // Queues a wrongly answered question again, just before the end item
    private fun addNegativeAnswer(answer: KeywordQuizModel) {
        // This expects the last element to be the end item, so the list needs at least that one
        // entry. With 6 items (5 questions and the end), the copy goes to index 5, which is size -
        // 2 after the insert, and the end item moves to index 6.
        data.add(
            data.size - 1,
            answer.copy(isReAnswerItem = true)
        )
        notifyItemInserted(data.size - 2)
        keywordsVM.setMaxPosition(data.size)
    }

    inner class QuizHolder(view: View) : RecyclerView.ViewHolder(view) {

        val itemBinding = QuizKeywordsFragmentItemBinding.bind(view)

        /**
         * Holders are recycled, so each bind hides "next" and rebuilds the buttons from scratch
         * for the new item.
         */
        fun bind(item: KeywordQuizModel) = with(itemBinding) {

            qkItemButtonNext.invisible()

            qkItemRune.run {
                StylingHelper.setSavedColor(arrayOf(this))
                setImageByRuneId(item.runeId)
            }

            qkItemKeywordsContainer.removeAllViews()

            item.keywords.forEach { answer ->

                if (item.isReAnswerItem) qkWrongAnswerHint.visible()
                else qkWrongAnswerHint.invisible()

                // A new AnswerButtonView is created for every keyword on every bind, and init
                // receives that keyword's text and whether it is right.
                val answerView = AnswerButtonView(itemView.context).apply {
                    init(answer.keyword, answer.isRight)
                    // A right answer raises one of two counters, depending on whether this is a
                    // retry item. A wrong first answer queues one copy, while a wrong retry adds
                    // nothing, so each question is retried at most once.
                    setOnClickListener {
                        callbacks.onQuestionAnswered()
                        if (isRight) {
                            if (item.isReAnswerItem) keywordsVM.addRightReAnswered()
                            else keywordsVM.addRightAnswer()
                            // Rebinds the end item at the last position so its score text picks up
                            // the new counters.
                            notifyItemChanged(data.size - 1)
                            log("rightAnswers: ${keywordsVM.rightAnswers}")
                        } else {
                            if (!item.isReAnswerItem) addNegativeAnswer(item)
                        }
                        revealAsMain()
                        // Reveal the right answer if needed, then hide the buttons one by one and show "next"
                        launch {
                            // For a wrong answer with four buttons, the timing is 300 ms, then the
                            // right button is revealed, then 300 ms, then four hides 40 ms apart.
                            // "next" starts fading in after about 760 ms.
                            delay(300)
                            // All children are collected, including the clicked button, so every
                            // answer button gets hidden.
                            val otherButtons = qkItemKeywordsContainer.getAllChildrens()
                            if (!isRight) {
                                (otherButtons.firstOrNull { it is AnswerButtonView && it.isRight } as? AnswerButtonView)
                                    ?.revealAsRight()
                                delay(300)
                            }
                            for (btn in otherButtons) {
                                (btn as? AnswerButtonView)?.hide()
                                delay(40)
                            }
                            qkItemButtonNext.fadeIn { qkItemButtonNext.show() }
                        }
                    }
                }
                qkItemKeywordsContainer.addView(answerView)
            }

            qkItemButtonNext.setOnClickListener { callbacks.onNextQuestion() }
        }
    }

    inner class EndViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val endBinding = QuizKeywordsFragmentItemEndBinding.bind(view)

        /**
         * The end item reads the counters at bind time, which is why answer clicks call
         * notifyItemChanged on it.
         */
        fun bind() = with(endBinding) {

            qkItemCloseQuiz.setOnClickListener { callbacks.onEndQuiz() }
            qkItemStartOver.setOnClickListener { callbacks.onStartOver() }

            val ctx = root.context

            // The end item itself is not a question
            val firstAnswersCount = data.filterNot { it.isReAnswerItem }.size - 1
            // Example: 5 questions, the end item and 2 retries give 6 items that are not retries;
            // minus 1 this leaves 5 first answers.
            qkItemAnswersCountText.text = ctx.getString(
                R.string.quiz_keywords_result_temple_up,
                keywordsVM.rightAnswers,
                firstAnswersCount
            )

            // Each wrong first answer adds exactly one retry item, so this count equals the number
            // of questions first answered wrongly.
            if (data.any { it.isReAnswerItem }) {
                qkItemReAnsweredCountText.visible()
                val wrongAnswers = data.count { it.isReAnswerItem }
                qkItemReAnsweredCountText.text = ctx.getString(
                    R.string.and_1_d_re_answered_right_from_2_d,
                    keywordsVM.rightReAnswered,
                    wrongAnswers
                )
            } else qkItemReAnsweredCountText.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only END gets EndViewHolder. Every other type, START included, is inflated from its own
        // layout and wrapped in QuizHolder.
        return if (viewType == ViewTypes.END.layout) {
            val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
            EndViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
            QuizHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EndViewHolder) holder.bind()
        else if (holder is QuizHolder) holder.bind(data[position])
    }

    /**
     * The start flag is checked before the end flag, so an item marked as both is treated as
     * START.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            item.isStartItem -> ViewTypes.START
            item.isEndItem -> ViewTypes.END
            else -> ViewTypes.ITEM
        }.layout
    }

    override fun getItemCount(): Int = data.size

    /**
     * Each layout id is distinct, so it can serve directly as a RecyclerView view type.
     */
    private enum class ViewTypes(val layout: Int) {
        START(R.layout.quiz_keywords_fragment_item_start),
        ITEM(R.layout.quiz_keywords_fragment_item),
        END(R.layout.quiz_keywords_fragment_item_end)
    }
}
