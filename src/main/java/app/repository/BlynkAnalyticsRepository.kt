/*
 * Declares four analytics posts, each taking a target URL and a request object and returning an
 * ApiCall of the raw ResponseBody. A companion factory builds BlynkAnalyticsRepositoryImpl from a
 * Context at args[0] and a BlynkAnalyticsApi at args[1].
 */
package app.repository

import android.content.Context
import app.analytics.BlynkAnalyticsCheckoutClicked
import app.analytics.BlynkAnalyticsMakePayment
import app.analytics.BlynkAnalyticsRemoveCartRequest
import app.analytics.BlynkAnalyticsRequest
import app.common.ApiCall
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import okhttp3.ResponseBody

interface BlynkAnalyticsRepository {

    companion object BlynkAnalyticsRepositoryFactory : BaseFactory<BlynkAnalyticsRepository>() {
        override fun create(args: Array<Any?>): BlynkAnalyticsRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? BlynkAnalyticsApi ?: throw IllegalArgumentException("args[1] must be a BlynkAnalyticsRepository")
                return BlynkAnalyticsRepositoryImpl(context, api)
            } catch (ex: Exception) {
                // Failed casts and too-short arrays are both caught here and rethrown as a
                // RuntimeException that keeps only the original message text.
                throw RuntimeException(ex.message.toString())
            }
        }
    }

    /**
     * The URL is a parameter of each call rather than a field of the repository, and the same
     * holds for the three methods below.
     */
    fun removeCartAnalytics(url: String, blynkAnalyticsRemoveCartRequest: BlynkAnalyticsRemoveCartRequest):ApiCall<ResponseBody>
    fun makePaymentAnalytics(url: String, blynkAnalyticsMakePayment: BlynkAnalyticsMakePayment):ApiCall<ResponseBody>
    fun requestAnalytics(url: String, blynkAnalyticsRequest: BlynkAnalyticsRequest):ApiCall<ResponseBody>
    fun checkoutClickedAnalytics(url: String, blynkAnalyticsCheckoutClicked: BlynkAnalyticsCheckoutClicked):ApiCall<ResponseBody>
}
