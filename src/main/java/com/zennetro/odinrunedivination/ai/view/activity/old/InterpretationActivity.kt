/*
 * Shows a saved rune interpretation on its own screen. It displays the question as a title, the
 * cleaned-up answer text, and either a preview image of the spread or the rune names as wrapped
 * text labels. Callers start it through launch, which packs the preview path and the
 * InterpretationCache into intent extras. onCreate reads them back, fills the views, and wires the
 * close and share buttons. The share button sends the question and the answer through a plain-text
 * chooser.
 */
package com.zennetro.odinrunedivination.ai.view.activity.old

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.Coil
import coil.request.ImageRequest
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache
import com.zennetro.odinrunedivination.databinding.ActivityInterpretationBinding
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.show
import com.google.android.flexbox.FlexboxLayout

class InterpretationActivity : AppCompatActivity() {
    companion object {
        private const val extraPreviewPath = "extraPreviewPath"
        private const val extraInterpretation = "extraInterpretation"
        /**
         * previewPath may be null, which makes onCreate show the runes as text. interpretation
         * travels as an extra that onCreate reads back with getSerializableExtra.
         */
        fun launch(context: Context, previewPath: String?, interpretation: InterpretationCache) {
            context.startActivity(
                Intent(context, InterpretationActivity::class.java).putExtra(
                    extraPreviewPath, previewPath
                )
                    .putExtra(extraInterpretation, interpretation)
            )
        }
    }


    private lateinit var binding: ActivityInterpretationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the chosen theme applies to the views inflated next.
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)
        binding = ActivityInterpretationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let { intent ->
            val interpretation = intent.getSerializableExtra(extraInterpretation) as InterpretationCache
            val previewPath = intent.getStringExtra(extraPreviewPath)
            // Without a preview image, show the runes as text instead
            if (previewPath == null || binding.intSpreadImage.context.let { context ->
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context).data(previewPath)
                            .target(binding.intSpreadImage).build()
                    )
                } == null) {
                binding.intSpreadImage.hide()
                binding.intTextRunesContainer.show()
                // Each rune string becomes its own bold white 18sp label with a getPx(16) margin
                // on every side, and the flexbox container wraps them into rows.
                interpretation.runes.forEach { rune ->
                    binding.intTextRunesContainer.addView(TextView(this).apply {
                        text = rune
                        setTextColor(Color.WHITE)
                        textSize = 18f
                        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        val padding = getPx(16).toInt()
                        layoutParams =
                            FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(padding, padding, padding, padding)
                            }
                        gravity = Gravity.CENTER
                    })
                }
            }
            binding.intTitle.text = interpretation.question
            // Trims outer whitespace and moves stray spaces after punctuation. For example, "Fate
            // is near .Act now" becomes "Fate is near. Act now". A null answer leaves the text
            // null.
            binding.intInterpretationText.text =
                interpretation.answer?.trim()?.replace(" .", ". ")?.replace(" ,", ", ")
            binding.intCloseButton.setOnClickListener {
                finish()
            }
            // Shares through a system chooser with no title. The template gets
            // interpretation.answer as stored, without the spacing cleanup applied on screen.
            binding.intShareButton.setOnClickListener {
                startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                            Intent.EXTRA_TEXT,
                            getString(
                                R.string.runes_interpretation_share_template,
                                interpretation.question,
                                interpretation.answer
                            )
                        ), null
                    )
                )
            }
        }
    }
}
