package app.common

import android.util.Log

object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun logException(e: Throwable, isHandled: Boolean) {
        Log.e(TAG, if (isHandled) "handled exception" else "unhandled exception", e)
    }
}
