/*
 * Funnels every overload into one INFO-level log call marked as a business metric, and the track
 * and log variants of each kind are aliases. Timed events keep their start in a map keyed by
 * screen key plus event name until the matching end call.
 */
package analytics

import android.content.Context
import app.common.ErrorLogger
import app.config.LogLevel
import app.config.Screen
import org.json.JSONObject

/** Logs the app's business events (screens, widgets, cart), each as a screen's action with its parameters. */
object Analytics {
    private val started = HashMap<String, Long>()

    private fun log(screenKey: String, action: String, params: JSONObject = JSONObject()) =
        ErrorLogger.log(screenKey, action, params, LogLevel.INFO, EventSource.BUSINESS_METRICS)

    @JvmStatic
    fun logEvent(event: AnalyticsEvent, type: AnalyticsEvent, screenKey: String) =
        log(screenKey, event.value, JSONObject().put("type", type.value))

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent, type: AnalyticsEvent, screenKey: String) = logEvent(event, type, screenKey)

    /**
     * Context is ignored, and the event always goes under the collection screen's key.
     */
    @JvmStatic
    fun logEvent(name: String, params: JSONObject, context: Context?) = log(Screen.COLLECTION.key, name, params)

    @JvmStatic
    fun trackEvent(name: String, params: JSONObject, context: Context?) = logEvent(name, params, context)

    /** Starts timing an event; logEvent(screen, name) then logs the time it took. */
    @JvmStatic
    fun logEventStart(screen: Screen, name: String) {
        started[screen.key + name] = System.currentTimeMillis()
    }

    @JvmStatic
    fun logEvent(screen: Screen, name: String) {
        // The entry is removed, so each start times one end; an end without a start logs nothing,
        // and a second start overwrites the first. Started at 1000 ms and ended at 1250 ms, the
        // event logs millis 250.
        val start = started.remove(screen.key + name) ?: return
        log(screen.key, name, JSONObject().put("millis", System.currentTimeMillis() - start))
    }

    @JvmStatic
    fun logEventWithValue(screen: Screen, name: String, value: Any?) = log(screen.key, name, JSONObject().put("value", value))

    @JvmStatic
    fun logWidgetClick(screen: Screen, widgetType: String?) = log(screen.key, "widget_click", JSONObject().put("widget", widgetType))

    @JvmStatic
    fun trackWidget(screen: Screen, widgetType: String?) = logWidgetClick(screen, widgetType)

    @JvmStatic
    fun trackScreenEvent(screen: Screen, widgetType: String?) = logWidgetClick(screen, widgetType)
}
