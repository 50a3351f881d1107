/*
 * Fetches notifications by wrapping NotificationApi.getNotificationsAsync in an ApiCall that is
 * run later through execute().
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.network.NotificationApi
import kotlinx.coroutines.Dispatchers

class NotificationRepositoryImpl(
    private val context: Context,
    private val notificationApi: NotificationApi
) : NotificationRepository {
    override fun fetchNotifications(
        firstOpenTime: String,
        appId: String
    ): ApiCall<NotificationResponse> {
        return object : ApiCall<NotificationResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Arguments reach getNotificationsAsync in the reverse order of this method's
             * parameters: appId first, then firstOpenTime.
             */
            override suspend fun execute() =
                notificationApi.getNotificationsAsync(appId, firstOpenTime).await()
        }
    }

}
