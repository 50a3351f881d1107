/*
 * Retrofit calls for replayed live videos: one fetches a single video by id, the other a channel's
 * collection. Both use absolute paths on the base host and are parsed into typed responses.
 */
package com.qualaro.robin.kotlin.data.network

import app.replay.ReplayCollection
import app.replay.ReplayLiveVideo
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface ReplayLiveVideoApi {
    @GET("/api/v1/replay/video")
    fun getReplayLiveVideoAsync(@Query("video_id") video_id: String, @Query("appid") app_id: String): Deferred<ReplayLiveVideo>

    @GET("/api/v1/replay/collection")
    fun getReplayCollectionAsync(
        @Query("channel_id") channel_id: String,
        @Query("appid") app_id: String,
        @Query("limit") limit: String,
        @Query("language_code") language_code: String,
        @Query("video_id") videoId: String,
    ): Deferred<ReplayCollection>
}
