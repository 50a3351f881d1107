/*
 * Shows one item as an image, a caption and a live countdown. init stacks the three views
 * vertically. setDynamicObjects fills them from the first list entry and starts a one-second
 * CountDownTimer toward that entry's end time. The timer, item and listener are mutable state
 * shared by these methods: each rebind cancels the old timer first, and detaching cancels it too.
 * A tap reads the item and listener at tap time, so they may be set in either order.
 */
package com.qualaro.robin.kotlin.customWidget.countdowntimer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.qualaro.model.DynamicObject
import com.qualaro.widget.other.FontTextView

/**
 * The countdown widget: the item's image, its name and overlay strings, and the time left until its
 * end time (epoch milliseconds), counted down every second. A tap reports the item.
 */
class CountDownTimerWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface OnItemClickedListener {
        fun onItemClicked(dynamicObject: DynamicObject)
    }

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val name = FontTextView(context).apply { gravity = Gravity.CENTER; textSize = 18f }
    private val timeLeft = FontTextView(context).apply { gravity = Gravity.CENTER; textSize = 24f; setTextColor(Color.RED) }
    /**
     * Kept so that a rebind or a detach can cancel the running countdown.
     */
    private var timer: CountDownTimer? = null
    private var listener: OnItemClickedListener? = null
    private var item: DynamicObject? = null

    init {
        orientation = VERTICAL
        addView(image)
        addView(name)
        addView(timeLeft)
        // Does nothing until both an item and a listener have been set.
        setOnClickListener { item?.let { listener?.onItemClicked(it) } }
    }

    fun setDynamicObjects(context: Context, items: ArrayList<DynamicObject>) {
        // An empty list returns here and leaves every view and the running timer as they were.
        val item = items.firstOrNull() ?: return
        this.item = item
        val width = resources.displayMetrics.widthPixels
        // A non-positive aspect ratio falls back to 3.0, so on a 1080 px wide screen the image is
        // 1080 by 360.
        val ratio = if (item.aspectRatio > 0) item.aspectRatio else 3.0
        image.layoutParams = LayoutParams(width, (width / ratio).toInt())
        Glide.with(image).load(item.imageUrl).placeholder(ColorDrawable(Color.LTGRAY)).into(image)
        val overlay = item.overlayString?.let { strings -> (0 until strings.length()).joinToString(" ") { strings.optString(it) } }
        // Empty parts are dropped so that no blank line appears, and with neither part the caption
        // is empty.
        name.text = listOfNotNull(item.name, overlay).filter { it.isNotEmpty() }.joinToString("\n")
        // Cancelled before a new timer starts, so two timers never write the same text.
        timer?.cancel()
        // A missing or non-numeric end time counts as 0. The difference is then negative, the
        // display reads 0d 00:00:00, and no timer starts.
        val millisLeft = (item.endTime?.toLongOrNull() ?: 0L) - System.currentTimeMillis()
        show(millisLeft)
        if (millisLeft > 0) {
            timer = object : CountDownTimer(millisLeft, 1000) {
                override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
                override fun onFinish() = show(0)
            }.start()
        }
    }

    private fun show(millis: Long) {
        val seconds = maxOf(millis, 0) / 1000
        // Negative values show as zero. For example, 90061000 ms is 90061 s, shown as 1d 01:01:01.
        timeLeft.text = "%dd %02d:%02d:%02d".format(seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
