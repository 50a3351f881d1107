/*
 * Declares a suspending Retrofit POST to a URL chosen per call, sending optional JSON and
 * returning the raw response.
 */
package com.qualaro.logging.network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface EventApiInterface {
    @POST
    suspend fun trackEvent(
        @Url url: String,
        @Body body: JsonObject?,
    ): Response<ResponseBody>
}
