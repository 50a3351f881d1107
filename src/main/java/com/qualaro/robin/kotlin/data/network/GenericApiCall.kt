package com.qualaro.robin.kotlin.data.network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Generic API interface for common GET and POST network requests.
 *
 * Methods are implemented as Kotlin coroutine functions using Retrofit's
 * `suspend` support.
 */
interface GenericApiCall {

    /**
     * Performs a GET request to the specified [url].
     *
     * @param url URL of the endpoint.
     * @return Raw Retrofit [Response] containing a [ResponseBody].
     */
    @GET
    suspend fun getApiCall(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * Performs a POST request to the specified [url] with a JSON payload.
     *
     * @param url URL of the endpoint.
     * @param body JSON body to be sent to the server.
     * @return Raw Retrofit [Response] containing a [ResponseBody].
     */
    @POST()
    suspend fun postApiCall(
        @Url url: String,
        @Body body: JsonObject?,
    ): Response<ResponseBody>
}
