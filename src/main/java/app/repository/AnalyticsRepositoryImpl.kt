/*
 * Implements AnalyticsRepository by returning, per call, an anonymous ApiCall built with
 * Dispatchers.IO and Dispatchers.Main. Its execute forwards the caller's arguments to
 * AppAnalyticsApi and awaits the result, so the request is issued inside execute.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import kotlinx.coroutines.Dispatchers

class AnalyticsRepositoryImpl(
    private val context: Context,
    private val appAnalyticsApi: AppAnalyticsApi
) : AnalyticsRepository {
    override fun fetchPushNotificationAnalytics(appId: String, page: String): ApiCall<PushNotificationAnalyticsResponse> {
        return object : ApiCall<PushNotificationAnalyticsResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): PushNotificationAnalyticsResponse {
                // appId and page are passed through unchanged; the app id comes from the caller
                // rather than from AppConstants.
                return appAnalyticsApi.fetchPushNotificationAnalyticsAsync(appId,page).await()
            }


        }
    }

    override fun fetchAppAnalytics(appId: String): ApiCall<AppAnalyticsResponse> {
        return object : ApiCall<AppAnalyticsResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): AppAnalyticsResponse {
                // Only the caller's appId is sent; there is no market country argument.
                return appAnalyticsApi.fetchAppAnalyticsAsync(appId).await()
            }
        }
    }

}
