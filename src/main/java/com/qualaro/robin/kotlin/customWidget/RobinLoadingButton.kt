package com.qualaro.robin.kotlin.customWidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A button that runs an action and shows its progress: start() shows a spinner, success() the done icon,
 * stop() the failure icon, and reset() or cancel() the label again. Setters return the button, to chain.
 */
class RobinLoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Runs when the button is tapped while it shows its label. */
    var robinLoadingButtonClick: () -> Unit = {}

    private val label = TextView(context).apply { gravity = Gravity.CENTER; setPadding(24, 24, 24, 24) }
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    private val icon = ImageView(context).apply { visibility = View.GONE }
    private val shape = GradientDrawable().apply { cornerRadius = 12f; setColor(Color.BLACK) }
    /**
     * 0 makes each state appear at once, with no fade.
     */
    private var animatorDuration = 0L
    private var doneIcon: Drawable? = null
    private var failureIcon: Drawable? = null

    init {
        background = shape
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        label.setTextColor(Color.WHITE)
        // Taps count only while the label shows, so taps during the spinner or an icon do nothing.
        setOnClickListener { if (label.visibility == View.VISIBLE) robinLoadingButtonClick() }
    }

    fun setAnimatorDuration(duration: Long): RobinLoadingButton = apply { animatorDuration = duration }

    fun setDoneIcon(drawable: Drawable?): RobinLoadingButton = apply { doneIcon = drawable }

    fun setFailureIcon(drawable: Drawable?): RobinLoadingButton = apply { failureIcon = drawable }

    fun setNormalText(text: String?): RobinLoadingButton = apply { label.text = text }

    /** The button's fill colour. */
    fun setColor(color: Int): RobinLoadingButton = apply { shape.setColor(color) }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it can't read, e.g. anything
     * but "#RRGGBB", "#AARRGGBB" or a colour name.
     */
    fun setTextColorHex(hex: String): RobinLoadingButton = apply { label.setTextColor(Color.parseColor(hex)) }

    /** The label's colour, from a colour resource. */
    fun setTextColor(colorRes: Int): RobinLoadingButton = apply { label.setTextColor(ContextCompat.getColor(context, colorRes)) }

    /** Shows the spinner in place of the label. */
    fun start() = show(progress)

    /** Shows the failure icon. */
    fun stop() = showIcon(failureIcon)

    /** Shows the done icon. */
    fun success() = showIcon(doneIcon)

    /** Shows the label again, ready for another tap. */
    fun reset() = show(label)

    /**
     * The same as reset().
     */
    fun cancel() = show(label)

    private fun showIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
        show(icon)
    }

    private fun show(view: View) {
        // Exactly one of the three children is visible at a time.
        for (child in listOf(label, progress, icon)) child.visibility = if (child === view) View.VISIBLE else View.GONE
        // Fades the shown child in from transparent over animatorDuration.
        view.alpha = 0f
        view.animate().alpha(1f).duration = animatorDuration
        // Enabled only while the label shows, so the button can't be pressed mid-action.
        isEnabled = view === label
    }
}
