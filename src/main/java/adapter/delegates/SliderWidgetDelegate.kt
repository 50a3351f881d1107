package adapter.delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SliderBinding
import app.common.AppHelper
import app.helpers.setVisible
import app.items.ListItem
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import db.SliderItem

/**
 * Cartridge for Slider Item widget
 */
object SliderWidgetDelegate {

    /**
     * Creates a Delegate for display of Slider on adapter.
     */
    @JvmStatic
    fun createDelegate(activity: Activity?): o5.b_2<List<ListItem>> {
        return p5.b_2(
            SliderBindingFactory,
            { item: Any?, _: List<*>, _: Int -> (item is SliderItem)  },
            {
            a {
                val widget = d().widget
                // A null widget leaves the row's visibility untouched from its previous bind.
                widget?.let<HomeWidget, Unit> {
                    if (widget.isShow) {
                        b().twTitleWidget.bindHeader(widget.title, widget.addOnConfig, widget.isShowTitle)
                        // Reset to transparent before fading in so each rebind animates from 0
                        // rather than from the last alpha.
                        b().slider.alpha = 0f
                        // Fades in over 500 ms.
                        b().slider.animate().alpha(1f).duration = 500
                        b().slider.bindItems(d().items, widget.addOnConfig)
                        b().slider.setOnItemClickedListener { item: DynamicObject ->
                            openSliderItem(activity, widget, item)
                        }
                        itemView.setVisible(true)
                    } else {
                        itemView.setVisible(false)
                    }
                }
            }
            },
            SliderInflaterFactory
        )
    }

    object SliderInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    object SliderBindingFactory : Function2<LayoutInflater, ViewGroup, SliderBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SliderBinding {
            return SliderBinding.inflate(layoutInflater, root, false)
        }
    }

    /**
     * fired event when an Item on Slider Widget has been clicked
     */
    private fun openSliderItem(activity: Activity?, widget: HomeWidget, item: DynamicObject) {
        // Slider clicks do nothing when no Activity was supplied.
        if (activity != null) {
            // The activity is passed twice, as both the context argument and the activity
            // argument.
            AppHelper.trackWidgetClick(item, activity, widget, activity, "Slider", true)
        }
    }
}
