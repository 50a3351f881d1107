/*
 * Retrofit calls for sign-in and account setup: login by request body or social account, tagging a
 * store customer, reading store credits and the country code list. Every call returns the raw body
 * for the caller to parse.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.LoginRequestBody
import app.checkout.LoginWithSocial
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {
    @GET("/api/v1/store-credits")
    fun getStoreCreditsApiAsync(@Query("appid") appId: String, @Query("customer_id") customerId: String): Deferred<ResponseBody>

    /**
     * Sends the app version in the query along with the customer id and email.
     */
    @POST("/api/v1/customers/tag")
    fun tagShopifyUserAsync(
        @Query("appid") appId: String, @Query("customer_id") customerId: String,
        @Query("email") email: String, @Query("version") version: String
    ): Deferred<ResponseBody>

    @POST("/api/v1/login")
    fun qualaroLoginAsync(@Body qualaroLoginRequestBody: LoginRequestBody): Deferred<ResponseBody>

    @POST("/api/v1/login/social")
    fun loginWithSocialAsync(@Query("appid") appId: String, @Body loginWithSocial: LoginWithSocial): Deferred<ResponseBody>

    @GET("/api/v1/country-codes")
    fun getCountryListAsync(@Query("appid") app_id: String): Deferred<ResponseBody>
}
