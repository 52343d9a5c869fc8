/*
 * Builds one shared Retrofit client for the interpretation endpoints and exposes suspend wrappers
 * that attach the secret to each request. The question-and-cards makeInterpretation picks the
 * simple or spread endpoint by whether a spread name is given, while the New functions call the
 * newer endpoints directly. Each call runs on the caller's coroutine and returns the parsed body;
 * a non-2xx reply or a network failure is thrown to the caller rather than returned.
 */
package com.zennetro.odinrunedivination.ai.data.retrofit

import com.zennetro.odinrunedivination.ai.data.ApiKey
import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationResult
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResult

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {
    /**
     * Connect, write and read each allow 300 seconds, so a slow reply can keep a call suspended
     * for minutes before it fails. The base URL must end with "/" for the relative endpoint paths
     * to append under runes/; the system property runes.api.baseUrl points it at another server
     * (the interpretation server stand-in on this machine).
     */
    private val retrofit = Retrofit
        .Builder()
        .client(
            OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build()
        )
        .baseUrl(System.getProperty("runes.api.baseUrl", "https://api.example/runes/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(InterpretationService::class.java)

    /**
     * Always posts to opencost.php, because cost defaults to 1 instead of falling back to the
     * cost-free overload. A fresh ApiKey is created to read the secret on every call.
     */
    suspend fun makeInterpretation(prompt: String, cost: Int = 1): InterpretationResult =
        retrofit.interpreter(secret = ApiKey().getSecret(), prompt = prompt, cost = cost)

    suspend fun makeInterpretation(
        question: String,
        spreadName: String?,
        cards: List<String>,
        language: String?
    ): InterpretationResult {

        // The choice rests only on nullness. For example, spreadName null sends question, cards
        // and language to the simple endpoint, while spreadName "three" sends the same fields plus
        // spread=three to the spread endpoint.
        if (spreadName == null) return simpleInterpretation(question, cards, language)
        return spreadInterpretation(question, spreadName, cards, language)

    }

    private suspend fun simpleInterpretation(
        question: String,
        cards: List<String>,
        language: String?
    ): InterpretationResult =
        retrofit.interpreterSimple(
            secret = ApiKey().getSecret(),
            question = question,
            cards = cards,
            language = language
        )

    /**
     * This is public because it returns the newer simple result type, which the dispatcher above
     * cannot produce.
     */
    suspend fun simpleInterpretationNew(
        question: String,
        cards: List<String>,
        language: String?
    ): SimpleInterpretationResult =
        retrofit.interpreterSimpleNew(
            secret = ApiKey().getSecret(),
            question = question,
            cards = cards,
            language = language
        )

    private suspend fun spreadInterpretation(
        question: String,
        spreadName: String,
        cards: List<String>,
        language: String?
    ): InterpretationResult =
        retrofit.interpreterSpread(
            secret = ApiKey().getSecret(),
            question = question,
            spreadName = spreadName,
            cards = cards,
            language = language
        )

    /**
     * The spread counterpart of the function above. spreadName is non-null here, so the caller
     * chooses between the simple and spread endpoints itself.
     */
    suspend fun spreadInterpretationNew(
        question: String,
        spreadName: String,
        cards: List<String>,
        language: String?
    ): SpreadInterpretationResult =
        retrofit.interpreterSpreadNew(
            secret = ApiKey().getSecret(),
            question = question,
            spreadName = spreadName,
            cards = cards,
            language = language
        )
}
