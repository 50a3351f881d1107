/*
 * A Retrofit call listing the countries an address may use, asked for by app id.
 */
package com.qualaro.robin.kotlin.data.network

import app.location.model.FetchCountryResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface AddAddressApi {
    @GET("/api/v1/address/countries")
    fun fetchAllCountryAsync(@Query("appid") appId: String): Deferred<FetchCountryResponse>
}
