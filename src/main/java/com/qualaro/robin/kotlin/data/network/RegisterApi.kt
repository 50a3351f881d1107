/*
 * Retrofit declarations for the registration flow, each returning a Deferred the caller awaits.
 * Every call except registration identifies the app with the "appid" query parameter; registration
 * instead sends its whole request as a serialized body.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.QualaroRegisterRequest
import app.response.CountryCodeResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Registration; store credits, tagging and country codes are the same endpoints LoginApi calls. */
interface RegisterApi {
    @GET("/api/v1/store-credits")
    fun getStoreCreditsApiAsync(@Query("appid") appId: String, @Query("customer_id") customerId: String): Deferred<ResponseBody>

    @POST("/api/v1/customers/tag")
    fun tagShopifyUserAsync(
        @Query("appid") appId: String, @Query("customer_id") customerId: String,
        @Query("email") email: String, @Query("version") version: String
    ): Deferred<ResponseBody>

    /**
     * Unlike its neighbours, this response is parsed into CountryCodeResponse rather than left as
     * a raw body.
     */
    @GET("/api/v1/country-codes")
    fun getMobileCountryCodeApiAsync(@Query("appid") appId: String): Deferred<CountryCodeResponse>

    @POST("/api/v1/register")
    fun qualaroRegisterAsync(@Body qualaroRegisterRequest: QualaroRegisterRequest): Deferred<ResponseBody>
}
