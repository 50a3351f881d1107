/*
 * Retrofit calls for the analytics screens. One fetches the app's event counts, funnel and
 * per-event products in a single response. The other fetches push campaign statistics one page at
 * a time, with the page sent as a string.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface AppAnalyticsApi {
    @GET("/api/v1/analytics/push-notifications")
    fun fetchPushNotificationAnalyticsAsync(@Query("appid") appId: String, @Query("page") page: String): Deferred<PushNotificationAnalyticsResponse>

    @GET("/api/v1/analytics/app")
    fun fetchAppAnalyticsAsync(@Query("appid") appId: String): Deferred<AppAnalyticsResponse>
}
