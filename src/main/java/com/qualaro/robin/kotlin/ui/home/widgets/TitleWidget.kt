/*
 * Shows a configurable section header. bindHeader decides from a JSON object whether the header is
 * visible, then sets the title's horizontal alignment. It does this by cloning the root's
 * constraints into a ConstraintSet, changing only the title's start and end links, and applying
 * the set back. It then hands the same object to setConfigureTitle for text, size, border,
 * typeface and color. The container margin comes from a separate addon config object and is
 * applied even when the header JSON is null.
 */
package com.qualaro.robin.kotlin.ui.home.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.TextBinding
import app.common.ColorValidator
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConstants
import org.json.JSONObject
import utils.TranslationUtils
import utils.ViewUtils

class TitleWidget(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the template becomes a child of this view; its rootView
     * is the view that constraints, background and layout params are applied to.
     */
    val binding: TextBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.template_title_widget,
            this,
            true
        )

    fun bindHeader(
        json: JSONObject?,
        addOnConfig: JSONObject,
        isHeaderEnabled: Boolean
    ) {
        // The header is visible only when the JSON has a non-empty "name" and the caller enables
        // headers; a null json, a missing name or "" all give GONE.
        val isHeaderVisible =
            json?.optString("name", "")?.isNotEmpty() == true && isHeaderEnabled

        visibility = if (isHeaderVisible) VISIBLE else GONE

        // With a null json the header stays hidden and unstyled, but the margin below is still
        // applied.
        if (json != null) {
            // Cloning copies every current constraint of rootView's children, so only the links
            // changed below differ when applyTo writes the set back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootView)

            // For "left", the END link is cleared and START is pinned to the parent, so the title
            // sits against the start edge.
            if (json.has("headerType") && json.getString("headerType") == "left") {
                constraintSet.clear(binding.titleText.id, ConstraintSet.END)
                constraintSet.connect(
                    binding.titleText.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    0
                )
            } else if (json.has("headerType") && json.getString("headerType") == "centre" ||
                json.has("headerType") && json.getString("headerType") == "center"
            ) {
                // For "centre" or "center", both sides are pinned to the parent, which places a
                // narrower title midway between them.
                constraintSet.connect(
                    binding.titleText.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    binding.titleText.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    0
                )
            } else if (json.has("headerType") && json.getString("headerType") == "default") {
                // "default" gets the same two-sided links as center; any other value, or no
                // headerType at all, leaves the cloned constraints unchanged.
                constraintSet.connect(
                    binding.titleText.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    0
                )
                constraintSet.connect(
                    binding.titleText.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    0
                )
            }
            constraintSet.applyTo(binding.rootView)

            // Styling runs after the layout change and only for a non-null json.
            setConfigureTitle(json)
        }

        // The margin is read with getInt and is skipped entirely when the key is absent;
        // setContainerMargin also ignores zero and negative values.
        if (addOnConfig.has("margin"))
            setContainerMargin(addOnConfig.getInt("margin"))
    }

    fun setConfigureTitle(title: JSONObject) {
        val translatedTitle = TranslationUtils.getLocalizedTitle(title)
        binding.titleText.text = translatedTitle
        if (title.has("fontSize")) {
            // getString also accepts a JSON number, and the value is parsed to a float in sp; for
            // example 18 or "18" gives 18sp.
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                title.getString("fontSize").toFloat()
            )
        }
        if (title.has("border_enabled") && title.has("border_enabled") && title.getBoolean("border_enabled")) {
            // The border background is set only when border_enabled is true; the method never
            // resets it to another background.
            binding.rootView.background = ViewUtils.borderBackground(context)
        }
        //default value for bold or regular

        binding.titleText.typeface = AppConstants.TYPEFACE_DEFAULT
        // A textColor is used only if ColorValidator accepts it; an invalid or missing value falls
        // back to the secondary_text_color resource.
        binding.titleText.setTextColor(
            if (title.has("textColor"))
                (if (ColorValidator.isValidColor(title.getString("textColor")))
                    Color.parseColor(title.getString("textColor"))
                else
                    ContextCompat.getColor(context, R.color.secondary_text_color))
            else
                ContextCompat.getColor(context, R.color.secondary_text_color)
        )
        // The typeface was reset to the default just above, so rebinding without "bold" returns
        // the title to regular weight.
        if (title.has("fontType") && title.getString("fontType") == "bold") {
            binding.titleText.typeface = AppConstants.TYPEFACE_BOLD
        }
    }

    fun setContainerMargin(margin: Int?) {
        // A null, zero or negative margin leaves the existing layout params in place.
        if (margin != null && margin > 0) {
            val marginPx = ViewUtils.dpToPx(margin)
            // The new params replace any earlier ones: full width, wrap height, with the same dp
            // margin on the left, top and right and none at the bottom. For example, margin 8
            // gives dpToPx(8) on those three sides.
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(marginPx, marginPx, marginPx, 0)
            binding.rootView.layoutParams = layoutParams
        }
    }
}
