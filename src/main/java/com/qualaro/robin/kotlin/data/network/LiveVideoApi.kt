/*
 * Fetches the app's live videos; a null market leaves the market query out.
 */
package com.qualaro.robin.kotlin.data.network

import app.livevideo.AudienceLiveVideoResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveVideoApi {
    @GET("/api/v1/live-videos")
    fun audienceLiveVideoDataAsync(@Query("appid") appId: String, @Query("market") marketId: String?): Deferred<AudienceLiveVideoResponse>
}
