/*
 * Runs a description quiz in a ViewPager whose pages come from DescriptionQuizRepository, loaded
 * for the aett of a QuizMainModel passed as a serialized argument. The adapter reports progress
 * back through the QuizCallbacks methods. Forward moves jump to the position supplied by the
 * shared QuizViewModel. Starting over rewinds to page zero, reloads the data and clears the view
 * model, while ending the quiz finishes the activity. Pressing back first asks for confirmation
 * before closing.
 */
package com.zennetro.odinrunedivination.quiz.view.description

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
import com.zennetro.odinrunedivination.quiz.models.DescriptionQuizModel
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.repository.DescriptionQuizRepository
import com.zennetro.odinrunedivination.quiz.view.QuizCallbacks
import com.zennetro.odinrunedivination.quiz.view.QuizViewModel
import com.zennetro.odinrunedivination.theme.StylingHelper

class QuizDescriptionFragment : Fragment(), QuizCallbacks {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance is handed to
     * the adapter and kept across configuration changes.
     */
    private val viewModel: QuizViewModel by lazy {
        ViewModelProvider(this).get(QuizViewModel::class.java)
    }

    private val adapter: QuizDescriptionAdapter by lazy {
        QuizDescriptionAdapter(viewModel, this)
    }

    /**
     * requireArguments throws if the fragment was built without the bundle that getInstance sets.
     */
    private val mainModel: QuizMainModel by lazy {
        requireArguments().getSerializable(argType) as QuizMainModel
    }

    /**
     * Held only while the view exists; the safe calls below turn callbacks arriving after
     * onDestroyView into no-ops.
     */
    private var binding: QuizFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = QuizFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to assert here because onCreateView has just assigned it.
        val binding = binding!!
        // Tied to viewLifecycleOwner, so the callback is removed with the view; being enabled, it
        // intercepts every back press.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val builder = AlertDialog.Builder(
                        requireContext(),
                        StylingHelper.getAlertDialogSmallTheme()
                    ).setTitle(R.string.exit_question_dialog)

                    builder.setPositiveButton(R.string.exit) { _, _ ->
                        activity?.finish()
                    }.setNegativeButton(R.string.cancel, null).create().show()
                }
            }
        )

        binding.qClose.setOnClickListener {
            activity?.finish()
        }
        binding.qTitle.setText(mainModel.title)
        binding.qViewPager.adapter = adapter
        // Swiping is turned off, so pages change only through the callbacks below.
        binding.qViewPager.isUserInputEnabled = false
        adapter.submitData(getData())
    }

    private fun getData(): List<DescriptionQuizModel> {
        return DescriptionQuizRepository.getData(requireContext(), mainModel.aett)
    }

    override fun onStartQuiz() {
        binding?.qViewPager?.setCurrentItem(viewModel.nextPosition(), true)
    }

    override fun onQuestionAnswered() {}

    override fun onNextQuestion() {
        binding?.qViewPager?.setCurrentItem(viewModel.nextPosition(), true)
    }

    /**
     * Rewinds to the first page, then submits freshly loaded data and resets the view model so the
     * next nextPosition call starts a new run.
     */
    override fun onStartOver() {
        binding?.qViewPager?.setCurrentItem(0, true)

        adapter.submitData(getData())
        viewModel.clear()
    }

    override fun onEndQuiz() {
        activity?.finish()
    }

    companion object {
        /**
         * The key must match the one read by mainModel.
         */
        private const val argType = "argDataType"
        fun getInstance(mainModel: QuizMainModel) =
            QuizDescriptionFragment()
                .apply {
                    arguments = Bundle().apply { putSerializable(argType, mainModel) }
                }
    }
}
