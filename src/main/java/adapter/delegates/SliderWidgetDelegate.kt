/*
 * Renders a SliderItem row with the adapterDelegates4 view-binding DSL. On every bind with a shown
 * widget it fills the header, fades the slider in, and binds the item list with the widget config.
 * A tap on a slider entry goes through openSliderItem to AppHelper.trackWidgetClick, which
 * receives the captured activity, the widget and the tapped DynamicObject. A null widget leaves
 * the row untouched, and isShow false collapses it.
 */
package adapter.delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SliderBinding
import app.common.AppHelper
import utils.setVisible
import items.ListItem
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import db.SliderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Cartridge for Slider Item widget
 */
object SliderWidgetDelegate {

    /**
     * Creates a Delegate for display of Slider on adapter.
     */
    @JvmStatic
    fun createDelegate(activity: Activity?): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<SliderItem, ListItem, SliderBinding>(
            SliderBindingFactory,
            { item, _, _ -> item is SliderItem },
            SliderInflaterFactory,
            {
            bind {
                val widget = item.widget
                // let runs only for a non-null widget.
                widget?.let<HomeWidget, Unit> {
                    if (widget.isShow) {
                        binding.twTitleWidget.bindHeader(widget.title, widget.addOnConfig, widget.isShowTitle)
                        // Alpha is reset to 0 before each animation, so every bind, including a
                        // rebind of the same item, replays the 500 ms fade-in.
                        binding.slider.alpha = 0f
                        binding.slider.animate().alpha(1f).duration = 500
                        binding.slider.bindItems(item.items, widget.addOnConfig)
                        // This lambda's item is the tapped DynamicObject, not the bound SliderItem
                        // it shadows.
                        binding.slider.setOnItemClickedListener { item: DynamicObject ->
                            openSliderItem(activity, widget, item)
                        }
                        itemView.setVisible(true)
                    } else {
                        itemView.setVisible(false)
                    }
                }
            }
            }
        )
    }

    /**
     * Inflates with the parent's context.
     */
    object SliderInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    object SliderBindingFactory : Function2<LayoutInflater, ViewGroup, SliderBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SliderBinding {
            // The adapter attaches the row, so attachToParent is false.
            return SliderBinding.inflate(layoutInflater, root, false)
        }
    }

    /**
     * fired event when an Item on Slider Widget has been clicked
     */
    private fun openSliderItem(activity: Activity?, widget: HomeWidget, item: DynamicObject) {
        // With a null activity the tap is ignored. Otherwise the activity is passed both as the
        // context and as the activity argument.
        if (activity != null) {
            AppHelper.trackWidgetClick(item, activity, widget, activity, "Slider", true)
        }
    }
}
