/*
 * Writes events and exceptions to Android's log under one tag. log formats the source, screen,
 * action and parameters into a single line and picks the log priority from the level. logError
 * builds on log for failures, and logException logs the throwable with its stack trace.
 */
package app.common

import analytics.EventSource
import android.util.Log
import app.config.LogLevel
import org.json.JSONObject

object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun logException(e: Throwable, isHandled: Boolean) {
        // The handled flag only changes the message text; both cases log at error priority.
        Log.e(TAG, if (isHandled) "handled exception" else "unhandled exception", e)
    }

    /** Logs an event of a screen's action, with its parameters, at the given level. */
    fun log(screenKey: String, actionKey: String, params: JSONObject, level: LogLevel, eventSource: EventSource) {
        // The params object is rendered with its JSON toString, so the whole event fits on one log
        // line.
        val message = "$eventSource $screenKey/$actionKey $params"
        when (level) {
            LogLevel.ERROR -> Log.e(TAG, message)
            LogLevel.WARNING -> Log.w(TAG, message)
            LogLevel.INFO -> Log.i(TAG, message)
            LogLevel.DEBUG -> Log.d(TAG, message)
            LogLevel.VERBOSE -> Log.v(TAG, message)
        }
    }

    /**
     * The error's message goes under "error". When the message is null, JSONObject.put drops the
     * key and the params come out empty.
     */
    fun logError(screenKey: String, actionKey: String, error: Throwable) =
        log(screenKey, actionKey, JSONObject().put("error", error.message), LogLevel.ERROR, EventSource.ERROR_TRACKER)
}
