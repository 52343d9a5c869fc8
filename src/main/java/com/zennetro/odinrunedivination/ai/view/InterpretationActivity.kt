/*
 * Shows one saved interpretation: its question as the title, the cleaned answer text, and either a
 * spread preview image or the drawn rune names as text. launch puts the optional preview path and
 * the InterpretationCache into the Intent under two keys. onCreate reads them back under the same
 * keys. When the path is missing, a bold white TextView is built for each rune. The close button
 * ends the screen, and the share button sends the shown answer as plain text through a chooser.
 */
package com.zennetro.odinrunedivination.ai.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.model.InterpretationCache
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.show
import com.google.android.flexbox.FlexboxLayout
import java.io.Serializable

/**
 * Shows full interpretation text and spread preview, also allows for sharing.
 *
 * Spread preview is optional; without it the drawn runes are listed as text.
 */
class InterpretationActivity : AppCompatActivity() {

    companion object {
        /**
         * launch writes and onCreate reads under these keys, so both sides must keep using them.
         */
        private const val extraPreviewPath = "extraPreviewPath"
        private const val extraInterpretation = "extraInterpretation"

        fun launch(
            context: Context,
            previewPath: String?,
            interpretation: InterpretationCache
        ) {
            // The Serializable cast picks the Serializable putExtra overload. A null previewPath
            // is still put in, so getStringExtra returns null later and the text fallback runs.
            context.startActivity(
                Intent(context, InterpretationActivity::class.java)
                    .putExtra(extraPreviewPath, previewPath)
                    .putExtra(extraInterpretation, interpretation as Serializable)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interpretation)
        intent?.let { intent ->
            val interpretation =
                intent.getSerializableExtra(extraInterpretation) as InterpretationCache

            // With a path, Coil loads the image into intSpreadImage. Without one, the run block
            // hides the image and shows the rune text container.
            intent.getStringExtra(extraPreviewPath)?.let {
                previewPath ->
                    findViewById<ImageView>(R.id.intSpreadImage).load(previewPath)
            } ?: run {
                findViewById<ImageView>(R.id.intSpreadImage).hide()
                findViewById<FlexboxLayout>(R.id.intTextRunesContainer).show()

                // Each rune string becomes its own TextView. An empty runes list leaves the
                // container shown but empty.
                for (rune in interpretation.runes) {
                    findViewById<FlexboxLayout>(R.id.intTextRunesContainer).addView(
                        TextView(this).apply {
                            text = rune
                            setTextColor(Color.WHITE)
                            textSize = 18F
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                            gravity = Gravity.CENTER
                            layoutParams = FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                FlexboxLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The value from getPx(16) is used as the margin on all four
                                // sides.
                                getPx(16).toInt().let { margin -> setMargins(margin, margin, margin ,margin) }
                            }
                        }
                    )
                }
            }
            findViewById<TextView>(R.id.intTitle).text = interpretation.question
            // The answer is trimmed before the spaces before dots and commas are moved. For
            // example, "Fehu , Uruz ." becomes "Fehu,  Uruz. ", which keeps a trailing space. A
            // null answer leaves the text null.
            findViewById<TextView>(R.id.intInterpretationText).text = interpretation.answer
                ?.trim()?.replace(" .", ". ")?.replace(" ,", ", ")

            findViewById<ImageView>(R.id.intCloseButton)
                .setOnClickListener { finish() }

            // The text is read from the view when the button is tapped, so the cleaned answer is
            // shared, followed by a blank line and the signature line. The chooser has no title.
            findViewById<ImageView>(R.id.intShareButton).setOnClickListener {
                startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "${
                                    findViewById<TextView>(R.id.intInterpretationText).text.toString()
                                } \n\nBy Runic Divination for Android"
                            )
                        }, null
                    )
                )
            }
        }
    }
}
