/*
 * Declares the interpretation server's endpoints as Retrofit suspend functions, each a
 * form-encoded POST that carries secret_key plus its own inputs. Gson parses each response body
 * into a result type: the New variants return the simple and spread result types, and the others
 * return InterpretationResult.
 */
package com.zennetro.odinrunedivination.ai.data.retrofit

import com.zennetro.odinrunedivination.ai.model.old.InterpretationResult
import com.zennetro.odinrunedivination.ai.model.simple.SimpleInterpretationResult
import com.zennetro.odinrunedivination.ai.model.spread.SpreadInterpretationResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InterpretationService {

    /**
     * Posts a free-text prompt to open.php. Kotlin tells this apart from the next overload only by
     * the absent cost argument.
     */
    @FormUrlEncoded
    @POST("open.php")
    suspend fun interpreter(
        @Field("secret_key") secret: String,
        @Field("prompt") prompt: String
    ): InterpretationResult

    @FormUrlEncoded
    @POST("opencost.php")
    suspend fun interpreter(
        @Field("secret_key") secret: String,
        @Field("prompt") prompt: String,
        @Field("cost") cost: Int
    ): InterpretationResult

    /**
     * Retrofit sends the list as one cards entry per element, in list order, and omits the
     * language field entirely when it is null.
     */
    @FormUrlEncoded
    @POST("simple")
    suspend fun interpreterSimple(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?
    ): InterpretationResult

    @FormUrlEncoded
    @POST("simpleNew")
    suspend fun interpreterSimpleNew(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?
    ): SimpleInterpretationResult

    /**
     * Sends every field of the simple request plus a spread field, and cards keeps its list order.
     */
    @FormUrlEncoded
    @POST("spread")
    suspend fun interpreterSpread(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("spread") spreadName: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?
    ): InterpretationResult

    @FormUrlEncoded
    @POST("spreadNew")
    suspend fun interpreterSpreadNew(
        @Field("secret_key") secret: String,
        @Field("question") question: String,
        @Field("spread") spreadName: String,
        @Field("cards") cards: List<String>,
        @Field("language") language: String?
    ): SpreadInterpretationResult
}
