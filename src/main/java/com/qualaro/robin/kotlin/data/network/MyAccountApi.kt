/*
 * Account screen calls: the QR code for an email, which sends no app id, and the customer's
 * orders, where a null country drops that query.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.QrCodeResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface MyAccountApi {
    @GET("/api/v1/account/qrcode")
    fun getQrCodeAsync(@Query("email") email: String): Deferred<QrCodeResponse>

    @GET("/api/v1/orders")
    fun getOrdersAsync(
        @Query("appid") appId: String, @Query("customer_id") customerId: String, @Query("country") country: String?,
    ): Deferred<ResponseBody>
}
