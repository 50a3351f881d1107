/*
 * Measures an ImageView as usual and then, when enabled, replaces the height with one derived from
 * the measured width and a width/height ratio. Both setters request a layout, so a change shows on
 * the next measure pass.
 */
package com.qualaro.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose height follows its width by an aspect ratio (width / height), once enabled. */
class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var aspectRatioEnabled = false
    private var aspectRatio = 1f

    fun setAspectRatioEnabled(enabled: Boolean) {
        aspectRatioEnabled = enabled
        requestLayout()
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is the width divided by the ratio and truncated, so width 300 with ratio 1.5
        // gives 200. A ratio of zero or below keeps the normal measurement.
        if (aspectRatioEnabled && aspectRatio > 0f) setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
    }
}
