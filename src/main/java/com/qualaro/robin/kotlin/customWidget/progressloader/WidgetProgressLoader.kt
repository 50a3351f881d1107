package com.qualaro.robin.kotlin.customWidget.progressloader

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.ProgressLoaderBinding
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConstants
import app.common.ColorValidator
import utils.ViewUtils

/**
 * Loader with a spinning indicator and a text label, colored from the app's configured colors.
 */
class WidgetProgressLoader(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private var binding: ProgressLoaderBinding
    private var rotateAnimation: Animation

    init {
        val inflater = LayoutInflater.from(context)
        binding = ProgressLoaderBinding.inflate(inflater, this, true)
        // The rotation animation is loaded once here and kept for the view's lifetime.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.icon_rotate)
    }

    /**
     * Toggles only the indicator and leaves the label's visibility as it is.
     */
    fun setLoaderVisible(isVisible: Boolean) {
        if (isVisible)
            binding.progressIndicator.show()
        else
            binding.progressIndicator.hide()
    }

    fun updateLoaderState(isVisible: Boolean) {

        // With a valid dark primary color a valid buy button color is used instead, so the loader
        // stays distinct on dark themes; otherwise a valid primary color is used, and an invalid
        // one leaves the loader's own colors.
        if (ColorValidator.isValidColor(AppConstants.PRIMARY_COLOR) && !ViewUtils.isLightColor(
                Color.parseColor(AppConstants.PRIMARY_COLOR),
            ) && ColorValidator.isValidColor(AppConstants.BUY_BUTTON_COLOR)
        ) {
            val color = Color.parseColor(AppConstants.BUY_BUTTON_COLOR)
            binding.progressIndicator.setIndicatorColor(color)
            binding.loadMoreText.setTextColor(color)
        } else if (ColorValidator.isValidColor(AppConstants.PRIMARY_COLOR)) {
            val color = Color.parseColor(AppConstants.PRIMARY_COLOR)
            binding.progressIndicator.setIndicatorColor(color)
            binding.loadMoreText.setTextColor(color)
        }

        // Show or hide the loader and its text
        if (isVisible) {
            binding.loadMoreText.isVisible = true
            binding.progressIndicator.show()
        } else {
            binding.loadMoreText.isVisible = false
            binding.progressIndicator.hide()
        }
    }

}
