/*
 * Retrofit calls for store-credit rewards: a lookup parsed into StoreCreditsResponse, and a
 * retrieve request whose reply stays a raw ResponseBody. Both send the query key "customerid",
 * without the underscore that RegisterApi's "customer_id" has.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.RetrieveStoreCreditsRequest
import com.qualaro.robin.kotlin.data.model.response.StoreCreditsResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardsApi {
    @GET("/api/v1/rewards/store-credits")
    fun getStoreCredits(@Query("appid") appId: String, @Query("customerid") customerId: String): Deferred<StoreCreditsResponse>

    @POST("/api/v1/rewards/store-credits/retrieve")
    fun retriveStoreCredit(
        @Query("appid") appId: String,
        @Query("customerid") customerId: String,
        @Body request: RetrieveStoreCreditsRequest,
    ): Deferred<ResponseBody>
}
