/*
 * Declares a paged GET for reels that takes page and cursor together and returns a Deferred parsed
 * into the reels response.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface ReelsApiCall {
    @GET("/api/v1/product/reels")
    fun getReelsVideosAsync(
        @Query("appid") appId: String, @Query("page") page: Int, @Query("cursor") cursor: String,
    ): Deferred<ReelsResponse>
}
