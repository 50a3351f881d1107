/*
 * Fetches the app's notifications, sending first_open_time as a string query alongside appid.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {
    @GET("/api/v1/notifications")
    fun getNotificationsAsync(@Query("appid") appId: String, @Query("first_open_time") firstOpenTime: String): Deferred<NotificationResponse>
}
