/*
 * Builds and launches an Android send intent for a reading. An optional image is rendered on the
 * IO dispatcher and attached through a FileProvider URI. The text comes from the newer
 * interpretation if one is given, otherwise from the older result's first entry. share is a
 * suspend function, so it must run inside a coroutine.
 */
package com.zennetro.odinrunedivination.ai.data

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationResult
import com.zennetro.odinrunedivination.utils.InnerFileProvider
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AiReadingShareHelper {

    suspend fun share(
        context: Context,
        interpretation: BaseInterpretation?,
        oldInterpretation: InterpretationResult?,
        question: String,
        imagePath: String?
    ) {
        var file: File? = null
        imagePath?.let {
            // The image is generated off the main thread, and the result is stored in file so the
            // intent built below can check and attach it.
            file = withContext(Dispatchers.IO) {
                ShareSpreadHelper.generateShareImage(context, it)
            }
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // With an image, the primary type is image/jpg, and EXTRA_MIME_TYPES also lists
            // text/plain for the caption.
            if (file != null) {
                type = "image/jpg"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain"))
            } else {
                type = "text/plain"
            }
            // The URI uses InnerFileProvider.name as its authority, so the receiving app can read
            // the file without direct file access.
            file?.let {
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, InnerFileProvider.name, it)
                )
            }
            putExtra(
                Intent.EXTRA_TEXT,
                when {
                    interpretation != null -> composeNewShareText(
                        context,
                        question,
                        interpretation
                    )
                    // Only the first interpretation's text is shared, and first() throws on an
                    // empty list.
                    oldInterpretation != null -> composeOldInterpretationShareText(
                        context,
                        question,
                        oldInterpretation.interpretations.first().text
                    )
                    else -> ""
                }
            )
        }
        context.startActivity(shareIntent)
    }

    fun composeNewShareText(
        context: Context,
        question: String,
        interpretation: BaseInterpretation
    ): String {
        // The body is the overall text, a blank line, then the cards separated by blank lines.
        val stringBuilder = StringBuilder()
        stringBuilder.append(interpretation.overall)
        stringBuilder.append("\n\n")
        stringBuilder.append(
            interpretation.cards?.joinToString("\n\n") {
                // Simple results give one line per card, such as "Name: text". Other results put
                // the position, the name and the text on separate lines.
                val cardText = if (interpretation is SimpleInterpretationResult) {
                    "${it.cardName}: ${it.interpretation}"
                } else {
                    "${it.positionTitle}:\n${it.cardName}\n${it.interpretation}"
                }
                cardText
            }
        )
        return context.getString(
            R.string.runes_interpretation_share_template,
            question,
            stringBuilder.toString()
        )
    }

    /**
     * Puts already formatted text into the same share template used for new interpretations.
     */
    fun composeOldInterpretationShareText(
        context: Context,
        question: String,
        interpretationResult: String
    ): String {
        return context.getString(
            R.string.runes_interpretation_share_template,
            question,
            interpretationResult
        )
    }
}
