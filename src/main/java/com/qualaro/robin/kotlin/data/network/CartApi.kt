/*
 * Retrofit calls for the delivery and discount steps of cart and checkout: custom delivery posts,
 * service options for one chosen option, route product posts and stacked discounts. Only the
 * service options and stack discount calls return parsed types; the rest return the raw body.
 */
package com.qualaro.robin.kotlin.data.network

import app.cart.StackDiscountRequest
import app.checkout.CustomDeliveryCheckoutData
import app.checkout.CustomDeliveryRequest
import app.checkout.RouteProductRequest
import app.delivery.PrivateDeliveryResponse
import app.discount.StackDiscountResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CartApi {
    @POST("/api/v1/delivery/custom")
    fun postCustomDeliveryAsync(@Body customDeliveryRequest: CustomDeliveryRequest): Deferred<ResponseBody>

    @GET("/api/v1/delivery/services")
    fun fetchServiceOptionsAsync(
        @Query("appid") appId: String, @Query("service_option") serviceOption: String,
    ): Deferred<PrivateDeliveryResponse>

    @POST("/api/v1/delivery/route")
    fun postRouteProductAsync(@Query("appid") appId: String, @Body routeProductRequest: RouteProductRequest): Deferred<ResponseBody>

    /**
     * Sends the cart's stack request as the body with appid in the query, and reads the discount
     * result.
     */
    @POST("/api/v1/discounts/stack")
    fun fetchStackDiscountAsync(@Query("appid") appId: String, @Body stackDiscountRequest: StackDiscountRequest): Deferred<StackDiscountResponse>

    @POST("/api/v1/delivery/custom/checkout")
    fun postCustomDeliveryCheckoutAsync(@Body customDeliveryCheckoutData: CustomDeliveryCheckoutData): Deferred<ResponseBody>
}
