/*
 * Retrofit calls for reordering: one fetches an order's items by app and order id, leaving a null
 * country out of the query; the other posts a body to a url the caller gives.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ReOrderApi {
    @GET("/api/v1/reorder")
    fun getReOrderListAsync(
        @Query("appid") appId: String, @Query("order_id") orderId: String, @Query("country") country: String?,
    ): Deferred<ResponseBody>

    @POST
    fun getAvailableProductAsync(@Url url: String, @Body body: RequestBody): Deferred<ResponseBody>
}
