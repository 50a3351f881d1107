package com.qualaro.robin.kotlin.ui.reels

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Custom listener used to scroll the ViewPager2 to the initial position 
 * once the view has finished its next layout pass.
 */
class ScrollOnLayoutListener(
    private val pager: ViewPager2,
    private val fragment: ReelsFragment
) : View.OnLayoutChangeListener {

    /**
     * Removing itself first makes this a one-shot listener, so later layouts such as rotation or
     * resizing do not scroll the pager back.
     */
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Remove the listener immediately
        view.removeOnLayoutChangeListener(this)
        
        // Scroll to the initial position
        pager.setCurrentItem(fragment.initialPosition, true)
    }
}
