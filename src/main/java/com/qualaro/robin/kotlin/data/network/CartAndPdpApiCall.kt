/*
 * Declares a checkout POST to a fixed path, returning a Deferred that callers await to get the
 * parsed order response.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.CheckoutRequestBody
import com.qualaro.robin.kotlin.data.model.response.OrderResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

interface CartAndPdpApiCall {

    @POST("/api/shop-flo-checkoutv2")
    fun postShopFlowOCCAsync(
        @Body shopFloOCCRequestBody: CheckoutRequestBody,
    ): Deferred<OrderResponse>
}
