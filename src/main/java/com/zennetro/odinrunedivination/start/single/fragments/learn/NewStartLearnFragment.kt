package com.zennetro.odinrunedivination.start.single.fragments.learn

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.NewStartLearnFragmentBinding
import com.zennetro.odinrunedivination.editlist.EditDescActivity
import com.zennetro.odinrunedivination.editlist.EditListModel
import com.zennetro.odinrunedivination.editlist.EditListModelTemplate
import com.zennetro.odinrunedivination.quiz.QuizActivity
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel
import com.zennetro.odinrunedivination.quiz.repository.QuizMainRepository
import com.zennetro.odinrunedivination.start.single.NewStartActivity
import com.zennetro.odinrunedivination.theme.ThemeSharedPrefs
import com.zennetro.odinrunedivination.utils.StaticMembers
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.flow.collectLatest

class NewStartLearnFragment : Fragment() {
    private var binding: NewStartLearnFragmentBinding? = null

    private var interstitialAd: InterstitialAd? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = NewStartLearnFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadQuizInterstitial()

        val displayMetrics = resources.displayMetrics
        // Column count is how many 110dp cells fit across the screen; for example, 1080px at 3x
        // density gives 1080 / 330 = 3 columns.
        val dpWidth = displayMetrics.widthPixels / StaticMembers.dpToPx(110)
        val layoutManager = GridLayoutManager(requireContext(), dpWidth)
        val anyBagList = getListOfData()
        val learnAdapter = LearnAdapter()
        // Rune items take one cell; quiz items span the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = learnAdapter.data[position]
                // Returning the full column count makes each quiz item fill a whole row.
                return if (item is EditListModel) 1 else dpWidth
            }
        }
        learnAdapter.swapData(anyBagList)
        binding?.newStartLearnTabRecycler?.apply {
            this.layoutManager = layoutManager
            this.adapter = learnAdapter
        }

        (activity as? NewStartActivity)?.apply {
            // A pouch change in the host activity redraws all items.
            runesPouchChanged = { learnAdapter.notifyDataSetChanged() }
        }

        learnAdapter.onItemClicked = { item ->
            if (item is EditListModel) {
                val intent = Intent(context, EditDescActivity::class.java).apply {
                    putExtra("rune_num", item.runeImageInt)
                }
                context?.startActivity(intent)
            } else if (item is QuizMainModel) {
                showQuizInterstitial { QuizActivity.launchForQuiz(requireContext(), item) }
            }
        }

        // Collection runs only while resumed, and any theme color change redraws every item.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val sPref = ThemeSharedPrefs.getInstance(view.context)
            sPref.colorsFlow.collectLatest { learnAdapter.notifyDataSetChanged() }
        }
    }

    /**
     * Runes come first and quiz items follow, so quiz rows sit below the rune grid.
     */
    private fun getListOfData(): List<@JvmSuppressWildcards EditListModelTemplate> {
        return buildList {
            val context = requireContext()
            addAll(EditListModel.generateEditListRunes(context))
            addAll(QuizMainRepository.getMainItems(context))
        }
    }

    private fun loadQuizInterstitial() {
        // Premium users never load an ad, so every quiz tap skips straight to the quiz.
        if (AppMain.billingHelper.isPremiumUser()) return
        InterstitialAd.load(
            requireContext(),
            "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialAd = ad
                }
            })
    }

    private fun showQuizInterstitial(onClose: () -> Unit) {
        // With no ad loaded (a premium user, or loading not yet finished), the quiz opens
        // immediately.
        if (interstitialAd == null) return onClose.invoke()
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // An interstitial is shown once and never reloaded here, so later quiz taps in
                // this view open the quiz directly.
                interstitialAd = null
                onClose.invoke()
            }
        }
        interstitialAd?.show(requireActivity())
    }
}
