package app.common

import android.os.Build
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.MyApplicationKt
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
