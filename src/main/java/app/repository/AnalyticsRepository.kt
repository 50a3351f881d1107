/*
 * Declares two analytics fetches, each returned as an ApiCall: push notification analytics by app
 * id and page, and app analytics by app id. A companion factory builds AnalyticsRepositoryImpl
 * from an untyped argument array.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi

interface AnalyticsRepository {

    companion object AnalyticsRepositoryFactory : BaseFactory<AnalyticsRepository>() {
        override fun create(args: Array<Any?>): AnalyticsRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? AppAnalyticsApi ?: throw IllegalArgumentException("args[1] must be a AppAnalyticsRepository")
                return AnalyticsRepositoryImpl(context, api)
            } catch (ex: Exception) {
                // If the caught exception has no message, the RuntimeException carries the text
                // "null", because toString is called on the nullable message.
                throw RuntimeException(ex.message.toString())
            }
        }
    }
    fun fetchPushNotificationAnalytics(appId: String, page: String):ApiCall<PushNotificationAnalyticsResponse>
    fun fetchAppAnalytics(appId: String):ApiCall<AppAnalyticsResponse>
}
