package com.qualaro.robin.fragment

import androidx.fragment.app.Fragment

/** The app's fragments' base: whether the WebViews of web rows are paused. */
open class SuperFragment : Fragment() {
    companion object {
        /**
         * One flag for all fragments at once, not one per instance.
         */
        @JvmField
        var webViewsPaused = false
    }
}
