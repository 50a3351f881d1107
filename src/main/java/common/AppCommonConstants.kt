package common

import android.util.Log

object AppCommonConstants {
    val analytics = Analytics()

    class Analytics {
        val timer = Timer()
    }

    /** Records how long a timed step, such as an animated splash, took. */
    class Timer {
        /**
         * Starts at 0 and changes only through record.
         */
        var lastMillis = 0
            private set

        fun record(millis: Int) {
            lastMillis = millis
            Log.i("AppTimer", "recorded $millis ms")
        }
    }
}
