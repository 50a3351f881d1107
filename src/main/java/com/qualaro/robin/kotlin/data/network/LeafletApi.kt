package com.qualaro.robin.kotlin.data.network

import app.model.LeafletRegisterRequest
import app.model.LeafletUpdateRequest
import com.qualaro.robin.kotlin.data.model.response.LeafletResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Price testing: a device registers once, then updates go to the URL with the token registration gave. */
interface LeafletApi {
    /**
     * The answer carries the token and update_url that updatePriceTesting needs.
     */
    @POST("/api/v1/price-testing/register")
    fun registerPriceTesting(@Query("appid") appId: String, @Body body: LeafletRegisterRequest): Deferred<LeafletResponse>

    /**
     * No appid query. The store is known from the token and URL alone.
     */
    @POST
    fun updatePriceTesting(
        @Header("X-Leaflet-Token") header: String, @Url url: String, @Body body: LeafletUpdateRequest,
    ): Deferred<LeafletResponse>
}
