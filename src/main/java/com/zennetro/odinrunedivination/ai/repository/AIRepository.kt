/*
 * Requests an AI interpretation of drawn runes from a remote service and turns every outcome into
 * an AIAnswerModel that carries either a result or a numeric error code. makeInterpretationSuspend
 * runs on the IO dispatcher and converts the cards to name strings. It then picks the simple or
 * the spread request by whether spreadTitle is null, and falls back to the older endpoint when the
 * new one returns no cards or malformed JSON. Only complete, error-free results are saved through
 * FirestoreDatabase, and their coin cost is removed right after saving. One shared instance also
 * holds a shared flow that other code pushes answers into through emitToFlow, plus a boolean state
 * flow.
 */
package com.zennetro.odinrunedivination.ai.repository

import android.content.Context
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.ai.data.retrofit.RetrofitService
import com.zennetro.odinrunedivination.ai.model.base.BaseInterpretation
import com.zennetro.odinrunedivination.ai.model.old.InterpretationCache
import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationCache
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationResult
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationCache
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResult
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.extractInt
import com.zennetro.odinrunedivination.utils.log
import com.google.gson.stream.MalformedJsonException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Locale

class AIRepository {

    /**
     * Starts as true. The getter returns the MutableStateFlow itself, so any holder of the
     * repository can change its value, not just observe it.
     */
    private val _notifyInBackgroundStatus = MutableStateFlow(true)
    val notifyInBackgroundStatus get() = _notifyInBackgroundStatus

    /**
     * tryEmit never suspends and always succeeds here because of DROP_OLDEST. With replay 0, an
     * answer emitted while no one is collecting is lost.
     */
    fun emitToFlow(aiAnswerModel: AIAnswerModel) {
        _interpretationResultFlow.tryEmit(aiAnswerModel)
    }

    companion object {
        private var instance: AIRepository? = null
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): AIRepository {
            if (instance == null) {
                instance = AIRepository()
            }
            return instance!!
        }

        /**
         * Turns an AIAnswerModel error code into a message resource. Any code not listed falls
         * into the connection message, so the 404 this class uses for generic failures shows
         * error_interpretation_connection.
         */
        fun getErrorResourceMessageIdByErrorId(error: Int) = when (error) {
            0 -> R.string.error_interpretation_key
            1 -> R.string.error_interpretation_flagged
            2 -> R.string.error_interpretation_response
            502 -> R.string.error_badgateway
            else -> R.string.error_interpretation_connection
        }
    }

    /**
     * With no replay, a late subscriber never sees earlier answers. With one extra slot and
     * DROP_OLDEST, a slow collector gets only the newest pending answer.
     */
    private val _interpretationResultFlow =
        MutableSharedFlow<AIAnswerModel>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val interpretationResultFlow: SharedFlow<AIAnswerModel> = _interpretationResultFlow

    /**
     * Lets callers check whether anyone is collecting before emitting, since emissions made with
     * zero subscribers are dropped.
     */
    val subscriptionsCount: StateFlow<Int> get() = _interpretationResultFlow.subscriptionCount

    suspend fun makeInterpretationSuspend(
        context: Context,
        question: String,
        cost: Int,
        cards: List<FlowDescModel>,
        isTranslationsDisabled: Boolean,
        cardsIds: List<Int>,
        spreadTitle: String? = null,
    ): AIAnswerModel = withContext(Dispatchers.IO) {
        // A spread sends "position: name" strings, for example "Past: Fehu", while a single draw
        // sends bare names. The same strings are later stored in the old-style cache.
        val runeNames =
            if (spreadTitle == null) cards.toRunesNames(context) else cards.toRuneNamePositions(
                context
            )
        try {
            val interpretationResult1 = makeNewInterpretation(
                question = question,
                cards = runeNames,
                isTranslationsDisabled = isTranslationsDisabled,
                spreadTitle = spreadTitle
            )

            val newInterpretation = interpretationResult1.cards
            // No cards and no error: fall back to the old interpretation endpoint
            if (newInterpretation.isNullOrEmpty() && interpretationResult1.error == null) {
                log("\n\nCARDS IS Empty \n\n")
                makeOldInterpretation(context, question, cards, isTranslationsDisabled, spreadTitle, cardsIds, cost)
            } else {
                val aiAnswerModel = AIAnswerModel(
                    question = question,
                    newInterpretation = interpretationResult1,
                    error = interpretationResult1.error,
                    cardsIds = cardsIds,
                )
                // The answer is returned either way, but it is saved and charged only when every
                // drawn card came back. For example, 3 cards drawn and 2 interpreted returns the
                // partial answer without saving it or removing coins.
                if (interpretationResult1.error == null && interpretationResult1.cards?.size == cards.size) {
                    saveToCache(aiAnswerModel, runeNames)
                    payTheCost(cost)
                }
                aiAnswerModel
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            if (e.code() == 502)
                AIAnswerModel(question, cardsIds = cardsIds, error = 502)
            else
                AIAnswerModel(question, cardsIds = cardsIds, error = 404)
        } catch (e: MalformedJsonException) {
            e.printStackTrace()
            // An unparsable new-style response is retried once on the old endpoint. Failures of
            // that retry are mapped the same way as failures of the first call.
            try {
                makeOldInterpretation(context, question, cards, isTranslationsDisabled, spreadTitle, cardsIds, cost)
            } catch (e2: HttpException) {
                e2.printStackTrace()
                AIAnswerModel(question, cardsIds = cardsIds, error = if (e2.code() == 502) 502 else 404)
            } catch (e2: Exception) {
                e2.printStackTrace()
                AIAnswerModel(question, cardsIds = cardsIds, error = 404)
            }
        } catch (e: Exception) {
            // Any other failure, including one from the name lookup done before the request,
            // yields error 404 with nothing saved or charged.
            e.printStackTrace()
            AIAnswerModel(question, cardsIds = cardsIds, error = 404)
        }
    }

    private fun payTheCost(cost: Int) {
        FirestoreDatabase.removeCoins(cost)
    }

    /**
     * A new-style result is stored in the cache type that matches its subclass. A
     * BaseInterpretation of any other subclass is not saved. The old style keeps only the first
     * interpretation's text and the rune strings.
     */
    private fun saveToCache(answer: AIAnswerModel, cards: List<String>) {
        if (answer.newInterpretation != null) {
            when (answer.newInterpretation) {
                is SpreadInterpretationResult -> {
                    val interpretation = SpreadInterpretationCache(
                        date = System.currentTimeMillis(),
                        question = answer.question,
                        interpretation = answer.newInterpretation,
                        cardIds = answer.cardsIds
                    )
                    FirestoreDatabase.saveInterpretation(interpretation)
                }
                is SimpleInterpretationResult -> {
                    val interpretation = SimpleInterpretationCache(
                        date = System.currentTimeMillis(),
                        question = answer.question,
                        interpretation = answer.newInterpretation,
                        cardIds = answer.cardsIds
                    )
                    FirestoreDatabase.saveInterpretation(interpretation)
                }
            }
        } else if (answer.oldInterpretation != null) {
            val interpretation = InterpretationCache(
                date = System.currentTimeMillis(),
                question = answer.question,
                answer = answer.oldInterpretation.interpretations.first().text,
                runes = cards,
                runesIds = answer.cardsIds
            )
            FirestoreDatabase.saveInterpretation(interpretation)
        }
    }

    /**
     * spreadTitle decides the endpoint. Null means a single draw without positions.
     */
    private suspend fun makeNewInterpretation(question: String, cards: List<String>, isTranslationsDisabled: Boolean, spreadTitle: String? = null)
    : BaseInterpretation = if (spreadTitle == null) {
        makeSimpleInterpretation(question, cards, isTranslationsDisabled)
    } else {
        makeSpreadInterpretation(question, cards, isTranslationsDisabled, spreadTitle)
    }

    private suspend fun makeSimpleInterpretation(question: String, cards: List<String>, isTranslationsDisabled: Boolean)
    : SimpleInterpretationResult = RetrofitService.simpleInterpretationNew(
        question = question,
        cards = cards,
        language = if (isTranslationsDisabled) null else Locale.getDefault().displayLanguage
    )

    private suspend fun makeSpreadInterpretation(question: String, cards: List<String>, isTranslationsDisabled: Boolean, spreadTitle: String)
    : SpreadInterpretationResult = RetrofitService.spreadInterpretationNew(
        question = question,
        spreadName = spreadTitle,
        cards = cards,
        language = if (isTranslationsDisabled) null else Locale.getDefault().displayLanguage
    )

    /**
     * Rebuilds the name strings from the original cards with the same rule, so both fallback paths
     * in makeInterpretationSuspend can call it with the same arguments.
     */
    private suspend fun makeOldInterpretation(
        context: Context,
        question: String,
        cards: List<FlowDescModel>,
        isTranslationsDisabled: Boolean,
        spreadTitle: String? = null,
        cardsIds: List<Int>,
        cost: Int,
    ): AIAnswerModel {
        val runeNames =
            if (spreadTitle == null) cards.toRunesNames(context) else cards.toRuneNamePositions(
                context
            )
        return getOldInterpretation(question, runeNames, isTranslationsDisabled, spreadTitle, cardsIds, cost)
    }

    private suspend fun getOldInterpretation(
        question: String,
        cards: List<String>,
        isTranslationsDisabled: Boolean,
        spreadTitle: String? = null,
        cardsIds: List<Int>,
        cost: Int,
    ): AIAnswerModel {
        val interpretationResult = requestOldInterpretation(spreadTitle, question, cards, isTranslationsDisabled)
        // At least one interpretation counts as success: it is saved and charged, and any error
        // from the result is copied into the model unchanged. An empty list returns 404 without
        // any charge.
        return if (interpretationResult.interpretations.firstOrNull() != null) {
            val aiAnswerModel = AIAnswerModel(question, oldInterpretation = interpretationResult, cardsIds = cardsIds, error = interpretationResult.error)
            saveToCache(aiAnswerModel, cards)
            payTheCost(cost)
            aiAnswerModel
        } else {
            AIAnswerModel(question, cardsIds = cardsIds, error = 404)
        }
    }

    private suspend fun requestOldInterpretation(spreadTitle: String?, question: String, cards: List<String>, isTranslationsDisabled: Boolean)
    : InterpretationResult {
        val interpretationResult =
            RetrofitService.makeInterpretation(
                question = question,
                spreadName = spreadTitle,
                cards = cards,
                language = if (isTranslationsDisabled) null else Locale.getDefault().displayLanguage
            )
        return interpretationResult
    }

    private fun List<FlowDescModel>.toRunesNames(context: Context): List<String> {
        val runeNames = ArrayList<String>(this.size)
        forEach {
            // The number is taken from the image name and looked up as a rune name, and "Fehu" is
            // used when the lookup gives null.
            val elderDesc = RunesDataHelper.getRuneNameByInt(context, it.runeImageName.extractInt()) ?: "Fehu"
            runeNames.add(elderDesc)
        }
        return runeNames
    }

    private fun List<FlowDescModel>.toRuneNamePositions(context: Context): List<String> {
        val runeNames = ArrayList<String>(this.size)
        forEach {
            // Unlike toRunesNames, this has no fallback name, so a failed lookup is joined into
            // the string as the text "null".
            val runeNamePosition = it.positionTitle + ": " + RunesDataHelper.getRuneNameByInt(context, it.runeImageName.extractInt())
            runeNames.add(runeNamePosition)
        }
        return runeNames
    }
}
