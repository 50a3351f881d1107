// Stand-in for the CleverTap engagement service's wrapper, which no registry serves: it only logs the
// events the app would push, through the app's analytics log.
package clevertap

import analytics.Analytics
import android.content.Context
import org.json.JSONObject

object CleverTapHelper {
    @JvmStatic
    fun searchEventName() = "Product Searched"

    @JvmStatic
    fun pushEvent(context: Context?, eventName: String, value: String) =
        Analytics.logEvent(eventName, JSONObject().put("value", value), context)
}
