package app.common

import analytics.EventSource
import android.os.Build
import app.config.Environment
import app.config.LogLevel
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.MyApplicationKt
import org.json.JSONObject
import preferences.PreferenceStore
import utils.ViewUtils
import java.util.UUID

class AppHelper {
    /** What every request tells the API about the app, the device and the customer. */
    class RequestInfo(
        val appVersion: String,
        val buildVersion: String,
        val osVersion: String,
        val deviceHash: String,
        val previewApp: String,
        val shopifyCustomerId: String,
        val sessionId: String,
        val appId: String,
        val customerToken: String
    )

    companion object {
        private val sessionId = UUID.randomUUID().toString()

        val helpers get() = Companion

        /** The store's API environment: staging while developer mode is on. */
        @JvmStatic
        fun getEnvironmentName(): String =
            (if (AppConfig.developerModeEnabled) Environment.STAGING else Environment.PRODUCTION).key

        /** The market (country code) the customer shops in, when the store sells in several. */
        @JvmStatic
        fun getMarketCountry(): String? = PreferenceStore.get<String?>("MARKET COUNTRY", null)

        /** Logs the outcome of a call to an integration (rewards, wishlist, reviews...). */
        @JvmStatic
        fun logIntegrationEvent(
            integration: String, url: String, statusCode: Int, isSuccess: Boolean, message: String,
            productId: String, variantId: String, email: String, orderId: String, extra: String,
            level: LogLevel, eventSource: EventSource
        ) {
            val params = JSONObject().put("url", url).put("status_code", statusCode).put("success", isSuccess)
                .put("message", message).put("product_id", productId).put("variant_id", variantId)
                .put("email", email).put("order_id", orderId).put("extra", extra)
            ErrorLogger.log(integration, "integration", params, level, eventSource)
        }

        @JvmStatic
        fun buildRequestInfo(): RequestInfo {
            val context = MyApplicationKt.appContext()
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val user = UserSession.getCurrentUser()
            return RequestInfo(
                appVersion = packageInfo.versionName ?: "",
                buildVersion = packageInfo.longVersionCode.toString(),
                osVersion = Build.VERSION.RELEASE,
                deviceHash = ViewUtils.hashValue(Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT),
                previewApp = "false",
                shopifyCustomerId = user?.id ?: "",
                sessionId = sessionId,
                appId = AppConstants.APP_ID,
                customerToken = user?.accessToken ?: ""
            )
        }
    }
}
