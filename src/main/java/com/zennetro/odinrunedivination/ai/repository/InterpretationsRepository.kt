/*
 * Turns drawn runes into AI interpretation requests sent through RetrofitService, and opens the
 * screen that shows either a fresh result or a saved one. Card-based calls resolve each
 * FlowDescModel to a rune name (prefixed with its position when a spread title is given) and pick
 * a language code before delegating to makeInterpretation. The fresh-result launchers first render
 * the given layout into a cached preview image and await its Uri before starting an activity.
 * History records are routed by their concrete type and opened without a preview image. The cost
 * helpers charge one unit per three cards, rounded, with a minimum of one.
 */
package com.zennetro.odinrunedivination.ai.repository

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.ai.data.retrofit.RetrofitService
import com.zennetro.odinrunedivination.ai.model.base.FirestoreCacheModel
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache
import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationCache
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationCache
import com.zennetro.odinrunedivination.ai.view.activity.old.InterpretationActivity
import com.zennetro.odinrunedivination.ai.view.activity.remade.NewAIInterpretationActivity
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.SharedHelper
import com.zennetro.odinrunedivination.utils.extractInt
import com.zennetro.odinrunedivination.utils.log
import com.zennetro.odinrunedivination.utils.share.ShareSpreadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

object InterpretationsRepository {

    // Spread cards are sent as "position: rune" pairs, plain cards as bare rune names.
    private suspend fun makeInterpretation(
        context: Context,
        question: String,
        spreadTitle: String?,
        cards: List<FlowDescModel>,
        language: String?,
    ): InterpretationResult {
        val cardNames = ArrayList<String>()
        cards.forEach {
            // The inner lambda parameter shadows spreadTitle and is not read; only whether the
            // title is non-null decides the format. For example, a position titled "Past" gives
            // "Past: " followed by the rune name found from the number extractInt takes out of
            // runeImageName.
            val name = spreadTitle?.let { spreadTitle ->
                "${it.positionTitle}: ${RunesDataHelper.getRuneNameByInt(
                    context,
                    extractInt(it.runeImageName)
                )}"
            } ?: RunesDataHelper.getRuneNameByInt(
                context,
                extractInt(it.runeImageName)
            ).orEmpty()
            cardNames.add(name)
        }
        return RetrofitService.makeInterpretation(question, spreadTitle, cardNames, language)
    }

    private suspend fun requestInterpretation(
        question: String,
        spreadTitle: String?,
        cards: List<String>,
        language: String?,
    ) = RetrofitService.makeInterpretation(question, spreadTitle, cards, language)

    /**
     * Takes card names that are already resolved, so no Context or rune lookup is needed; it only
     * forwards to requestInterpretation.
     */
    suspend fun requestNewInterpretation(
        question: String,
        spreadTitle: String?,
        cards: List<String>,
        language: String?
    ): InterpretationResult {
        return requestInterpretation(question, spreadTitle, cards, language)
    }

    suspend fun interpretateWithQuestion(
        question: String,
        cards: List<String>,
        cost: Int = 1
    ): InterpretationResult {
        // This overload sends one finished prompt text plus a cost, unlike the Context overloads,
        // which send question, title, cards and language as separate values.
        val promptText = PromptsRepository.getSimplePrompt(question, cards)


        return RetrofitService.makeInterpretation(promptText, cost).also {
            log(it.toString())
        }
    }

    suspend fun interpretateWithQuestion(
        context: Context,
        question: String,
        cards: List<FlowDescModel>,
        cost: Int = 1
    ): InterpretationResult {
        // Null means no language is sent, which happens whenever the user has AI translations
        // turned off in SharedHelper; otherwise the device's default language code is used.
        var usedLanguage: String? = null
        if (!SharedHelper.isAITranslationsDisabled(context)) {
            val currentLanguage = Locale.getDefault().language
            usedLanguage = currentLanguage
        }
        return makeInterpretation(context, question, null, cards, usedLanguage)
    }

    /**
     * Unlike the question overload, this always sends the device language and ignores the AI
     * translation setting.
     */
    suspend fun interpretateSpread(
        context: Context,
        spreadTitle: String?,
        question: String,
        cards: List<FlowDescModel>,
        cost: Int = 1
    ): InterpretationResult {

        return makeInterpretation(
            context,
            question,
            spreadTitle,
            cards,
            Locale.getDefault().language
        )
    }

    fun launchInterpretationActivity(
        context: Context,
        lifecycleScope: CoroutineScope?,
        container: ViewGroup,
        interpretation: InterpretationCache,
    ) {

        // Falls back to the process-wide lifecycle scope when the caller has none, so the launch
        // is not cancelled by an activity being destroyed.
        val scope = lifecycleScope ?: ProcessLifecycleOwner.get().lifecycleScope
        scope.launch {

            launchInterpretationActivity(context, container, interpretation)
        }
    }

    suspend fun launchInterpretationView(
        activity: AppCompatActivity,
        mainLayout: ViewGroup,
        aiAnswerModel: AIAnswerModel
    ) {

        // The preview image is created before the branch below, so it is produced even when
        // neither interpretation is present and nothing is launched.
        val imageUri =
            ShareSpreadHelper.createSpreadPreviewImageInCache("ai_interpretation_preview", mainLayout).await()

        // A new-style interpretation wins when both are set; the old-style activity is used only
        // when newInterpretation is null.
        if (aiAnswerModel.newInterpretation != null) {
            NewAIInterpretationActivity.launch(
                activity,
                aiAnswerModel.question,
                aiAnswerModel.newInterpretation,
                imageUri,
                aiAnswerModel.cardsIds.toIntArray()
            )
        } else if (aiAnswerModel.oldInterpretation != null) {
            // The old result is rebuilt as an InterpretationCache stamped with the current time,
            // using only the first interpretation's text, so an empty interpretations list makes
            // first() throw; card ids become rune names, with empty strings where no name is
            // found.
            InterpretationActivity.launch(
                activity,
                imageUri,
                InterpretationCache(
                    System.currentTimeMillis(),
                    aiAnswerModel.question,
                    aiAnswerModel.oldInterpretation.interpretations.first().text,
                    aiAnswerModel.cardsIds.map { id ->
                        RunesDataHelper.getRuneNameByInt(activity, id).orEmpty()
                    })
            )
        }
    }

    fun launchInterpretationCacheView(
        activity: AppCompatActivity,
        historyRecord: FirestoreCacheModel
    ) {
        // Simple and spread records open the new activity only when they hold an interpretation,
        // with no preview image; any other FlowDescModel-free record type not matched here opens
        // nothing.
        when (historyRecord) {
            is SimpleInterpretationCache -> {
                historyRecord.interpretation?.let {
                    NewAIInterpretationActivity.launch(
                        activity,
                        historyRecord.question.orEmpty(),
                        it,
                        null,
                        historyRecord.cardIds.toIntArray()
                    )
                }
            }

            is SpreadInterpretationCache -> {
                historyRecord.interpretation?.let {
                    NewAIInterpretationActivity.launch(
                        activity,
                        historyRecord.question.orEmpty(),
                        it,
                        null,
                        historyRecord.cardIds.toIntArray()
                    )
                }
            }

            is InterpretationCache -> {
                InterpretationActivity.launch(activity, null, historyRecord)
            }


        }
    }

    suspend fun launchInterpretationActivity(
        context: Context,
        container: ViewGroup,
        interpretation: InterpretationCache,
    ) {
        // The activity is started only after the preview image Uri is ready, because await
        // suspends until its creation finishes.
        val imageUri =
            ShareSpreadHelper.createSpreadPreviewImageInCache("ai_interpretation_preview", container).await()
        InterpretationActivity.launch(context, imageUri, interpretation)
    }


    /* COST CALCULATION */

    fun calculateCostForSpread(cards: Int): Int {
        // Rounds half up, then clamps to at least 1: 0, 1 or 2 cards cost 1, 4 cards cost 1
        // (1.33), and 5 cards cost 2 (1.67).
        val calculated = (cards / 3f).roundToInt()
        return if (calculated <= 0) 1 else calculated
    }

    fun calculateCostForSimple(cards: Int): Int {
        // Same formula as calculateCostForSpread, so simple and spread readings of equal size cost
        // the same.
        val calculated = (cards / 3f).roundToInt()
        return if (calculated <= 0) 1 else calculated
    }


}
