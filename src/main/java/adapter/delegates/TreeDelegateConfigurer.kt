/*
 * Binds space-widget rows. For a shown widget, it sets the space view's height from the config's
 * "height" in dp and its background from "bgColor", or transparent. Hidden widgets hide the row.
 * Exceptions are printed and swallowed, so a failing bind keeps whatever earlier steps already
 * set.
 */
package adapter.delegates

import android.graphics.Color
import app.binding.SpaceWidgetBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import state.AddOnWidgetState
import app.common.ColorValidator
import utils.ViewUtils

/**
 * Binds height and background color of the space widget from its add-on config.
 */
internal object TreeDelegateConfigurer : (AdapterDelegateViewBindingViewHolder<AddOnWidgetState, SpaceWidgetBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<AddOnWidgetState, SpaceWidgetBinding>) {
        holder.bind {
            try {
                // A null widget returns without changing visibility.
                val addOnWidget = holder.item.widget ?: return@bind
                if (addOnWidget.isShow) {
                    // A missing key or null config gives 0, and optInt gives 0 for non-numeric
                    // values, so the space collapses. For example, {"height": 24} gives
                    // dpToPx(24).
                    val fixedHeight = if (addOnWidget.addOnConfig?.has("height") == true) {
                        addOnWidget.addOnConfig?.optInt("height", 0)
                    } else {
                        0
                    }
                    fixedHeight?.let { height ->
                        val params = holder.binding.spaceView.layoutParams
                        params.height = ViewUtils.dpToPx(height)
                        holder.binding.spaceView.layoutParams = params
                    }
                    // The color is checked with ColorValidator first, because Color.parseColor
                    // throws on strings it cannot parse.
                    val bgColor = if (addOnWidget.addOnConfig?.has("bgColor") == true && ColorValidator.isValidColor(addOnWidget.addOnConfig?.getString("bgColor").toString())) {
                        Color.parseColor(addOnWidget.addOnConfig?.getString("bgColor"))
                    } else {
                        Color.TRANSPARENT
                    }
                    holder.binding.spaceView.setBackgroundColor(bgColor)
                    ViewUtils.setVisible(holder.itemView, true)
                } else {
                    ViewUtils.setVisible(holder.itemView, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
