/*
 * Declares a suspending POST of optional JSON to a URL the caller supplies in full, returning the
 * unparsed response.
 */
package com.qualaro.robin.kotlin.data.network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DataDogApiInterface {
    @POST()
    suspend fun trackDataDogCheckout(
        @Url url: String,
        @Body checkoutRequest: JsonObject?,
    ): Response<ResponseBody>
}
