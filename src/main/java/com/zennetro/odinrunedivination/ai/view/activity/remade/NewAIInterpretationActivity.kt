/*
 * Hands a reading from the caller to the screen through the intent. launch packs the question, the
 * serializable interpretation, an optional preview path and the card ids under the private keys.
 * onCreate reads them back under the same keys, puts the question in the collapsing toolbar, and
 * either loads the preview image or hides it. It then passes the interpretation and the ids to a
 * NewAiInterpretationAdapter, which builds the rows. Apart from its binding, the activity keeps no
 * state of its own: everything it shows comes from the extras.
 */
package com.zennetro.odinrunedivination.ai.view.activity.remade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.databinding.ActivityNewAiinterpretationBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.hide

/**
 * Shows an AI reading in the new format: the question as title, the spread preview when there is
 * one, then the overall interpretation and one interpretation per card.
 */
class NewAIInterpretationActivity : AppCompatActivity() {

    /**
     * The keys are private, so launch is the only place that fills these extras, and onCreate must
     * read them back under the same names.
     */
    companion object {
        private const val extraQuestion = "extraQuestion"
        private const val extraInterpretation = "extraInterpretation"
        private const val extraPreviewPath = "extraPreviewPath"
        private const val extraCardsIds = "extraCardsIds"

        /**
         * Opens the reading. A null previewPath hides the preview; cardsIds are the rune numbers
         * of the cards in the order of the interpretation's cards.
         */
        fun launch(
            context: Context,
            question: String,
            interpretation: BaseInterpretation,
            previewPath: String?,
            cardsIds: IntArray?
        ) {
            // A null previewPath or cardsIds is stored as a null extra, so onCreate later reads it
            // back as null.
            context.startActivity(
                Intent(context, NewAIInterpretationActivity::class.java)
                    .putExtra(extraQuestion, question)
                    .putExtra(extraInterpretation, interpretation)
                    .putExtra(extraPreviewPath, previewPath)
                    .putExtra(extraCardsIds, cardsIds)
            )
        }
    }

    private lateinit var binding: ActivityNewAiinterpretationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the views inflated afterwards use it.
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)
        binding = ActivityNewAiinterpretationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra must hold a BaseInterpretation; if the activity was started without it, for
        // example not through launch, this cast throws.
        val interpretation = intent.getSerializableExtra(extraInterpretation) as BaseInterpretation
        binding.collapsingToolbar.title = intent.getStringExtra(extraQuestion)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val previewPath = intent.getStringExtra(extraPreviewPath)
        // No preview path means the reading has no spread picture, so the image view is hidden
        // instead of left blank.
        if (previewPath == null) {
            binding.saiMySpreadIntImage.hide()
        } else {
            binding.saiMySpreadIntImage.load(previewPath)
        }

        val adapter = NewAiInterpretationAdapter()
        binding.saiInterpretationsRecycler.layoutManager = LinearLayoutManager(this)
        binding.saiInterpretationsRecycler.adapter = adapter
        // The ids may be null, and the adapter receives them exactly as they came in the intent.
        adapter.submitData(interpretation, intent.getIntArrayExtra(extraCardsIds))
    }
}
