/*
 * Runs a keyword quiz in a ViewPager whose swiping is disabled, so pages change only when the
 * adapter calls back through QuizCallbacks. The quiz definition arrives as a serialized argument
 * from getInstance: its aett picks the questions loaded from KeywordsQuizRepository, and its title
 * fills the header. The ViewModel supplies each next page position. Starting over rewinds the
 * pager, reloads the questions and clears the ViewModel. Back press asks for confirmation before
 * finishing the activity, while the close button finishes it at once.
 */
package com.zennetro.odinrunedivination.quiz.view.keywords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.QuizFragmentBinding
import com.zennetro.odinrunedivination.quiz.models.KeywordQuizModel
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.repository.KeywordsQuizRepository
import com.zennetro.odinrunedivination.quiz.view.QuizCallbacks
import com.zennetro.odinrunedivination.quiz.view.QuizViewModel
import com.zennetro.odinrunedivination.theme.StylingHelper

class QuizKeywordsFragment : Fragment(), QuizCallbacks {

    private var binding: QuizFragmentBinding? = null
    /**
     * Scoped to this fragment, so the adapter and the callbacks share one instance, and it
     * survives a configuration change.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(QuizViewModel::class.java) }
    private val adapter by lazy { QuizKeywordsAdapter(viewModel, this) }
    /**
     * requireArguments throws if the fragment was built without arguments, so instances must come
     * from getInstance; the first read happens in onViewCreated.
     */
    private val mainModel by lazy { requireArguments().getSerializable(argType) as QuizMainModel }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuizFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it from holding the destroyed views; the callbacks below use
        // binding?. and do nothing while no view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding!!.apply {
            // Tied to viewLifecycleOwner, so the callback is removed with the view and not stacked
            // again when the view is recreated.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AlertDialog.Builder(requireContext(), StylingHelper.getAlertDialogSmallTheme())
                        .setTitle(R.string.exit_question_dialog)
                        .setPositiveButton(R.string.exit) { _, _ -> this@QuizKeywordsFragment.activity?.finish() }
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show()
                }
            })

            qClose.setOnClickListener {
                activity?.finish()
            }
            
            qTitle.setText(mainModel.title)
            qViewPager.adapter = adapter
            // With swiping off, only the setCurrentItem calls in the callbacks below move the
            // pager.
            qViewPager.isUserInputEnabled = false
        }

        adapter.submitData(getData())
    }

    private fun getData(): List<KeywordQuizModel> = KeywordsQuizRepository.getData(requireContext(), mainModel.aett)

    override fun onQuestionAnswered() {}

    override fun onStartQuiz() {
        // Starting and moving on both go to whatever position viewModel.nextPosition() reports.
        binding?.qViewPager?.setCurrentItem(viewModel.nextPosition(), true)
    }

    override fun onNextQuestion() {
        binding?.qViewPager?.setCurrentItem(viewModel.nextPosition(), true)
    }

    override fun onStartOver() {
        // The pager goes back to page 0 before the data is resubmitted and the ViewModel cleared,
        // so the next nextPosition call reads the cleared state.
        binding?.qViewPager?.setCurrentItem(0, true)
        adapter.submitData(getData())
        viewModel.clear()
    }

    override fun onEndQuiz() {
        activity?.finish()
    }

    companion object {

        private const val argType = "argDataType"

        /**
         * The model is stored under argType here and read back lazily by mainModel.
         */
        fun getInstance(model: QuizMainModel): QuizKeywordsFragment {
            val args = Bundle()
            args.putSerializable(argType, model)
            val frgment = QuizKeywordsFragment()
            frgment.arguments = args
            return frgment
        }
    }
}
