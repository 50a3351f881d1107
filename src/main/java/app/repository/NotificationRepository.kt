/*
 * Declares a repository that fetches notifications for an app, keyed by a first-open time string.
 * Its companion factory builds NotificationRepositoryImpl from untyped arguments.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.InstanceFactory
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.network.NotificationApi

interface NotificationRepository {
    companion object Factory : InstanceFactory<NotificationRepository>() {
        /**
         * Requires a Context at args[0] and a NotificationApi at args[1]. A mismatch or a missing
         * index is caught and rethrown as a RuntimeException carrying only the original message.
         */
        override fun create(vararg args: Any?): NotificationRepository {
            try {
                val context: Context = when (args[0]) {
                    is Context -> args[0] as Context
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val notificationApi: NotificationApi = when (args[1]) {
                    is NotificationApi -> args[1] as NotificationApi
                    else -> throw IllegalArgumentException("args[1] must be a NotificationRepsitory")
                }
                return NotificationRepositoryImpl(context, notificationApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

    fun fetchNotifications(
        firstOpenTime: String,
        appId: String
    ): ApiCall<NotificationResponse>
}
