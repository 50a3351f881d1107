package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface MyOrdersApi {
    /**
     * A null country is left out of the query. The body comes back raw.
     */
    @GET("/api/v1/orders")
    fun getOrdersAsync(
        @Query("appid") appId: String, @Query("customer_id") customerId: String, @Query("country") country: String?,
    ): Deferred<ResponseBody>

    /** The order's items with their stock now; a null country is left out of the query. */
    @GET("/api/v1/reorder")
    fun getReOrderListAsync(
        @Query("appid") appKey: String, @Query("order_id") orderId: String, @Query("country") country: String?,
    ): Deferred<ResponseBody>
}
