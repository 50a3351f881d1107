/*
 * Builds a RecyclerView adapter delegate that shows `GridItem` entries of a `ListItem` list as a
 * titled grid of dynamic objects. The factory passes four function objects to
 * `adapterDelegateViewBinding`: a type matcher, an inflater provider, a binding inflater and a
 * setup step that registers the binder. On each bind, the binder reads the item's widget. It hides
 * the row when the widget is not shown; otherwise it fills the header, an optional background
 * colour and the grid. Grid taps go to click tracking through the nullable activity.
 */
package adapter.delegates

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import items.ListItem
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import db.GridItem
import app.binding.ImageGridWidgetBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.common.AppHelper
import app.common.ColorValidator
import utils.ViewUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object CategoryGridDelegate {

    @JvmStatic
    fun createCategoryGridDelegate(activity: Activity?): AdapterDelegate<List<ListItem>> {
        // The type arguments fix the item subtype to `GridItem`, so inside the binder
        // `holder.item` is always a `GridItem`, because the adapter only binds items the matcher
        // accepted.
        return adapterDelegateViewBinding<GridItem, ListItem, ImageGridWidgetBinding>(
            GridBindingInflater,
            GridItemMatcher(),
            GridInflaterProvider,
            GridDelegateSetup(activity)
        )
    }

    // === Matcher ===
    class GridItemMatcher : (Any?, List<Any>, Int) -> Boolean {
        override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
            return matchesGridWidget(item, items, position)
        }

        /**
         * Only the runtime type decides; list and position are ignored, so every `GridItem` at any
         * position is claimed by this delegate.
         */
        private fun matchesGridWidget(item: Any?, items: List<Any>, position: Int) = item is GridItem
    }

    // === LayoutInflater Provider ===
    object GridInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    // === Binding Inflater ===
    object GridBindingInflater : (LayoutInflater, ViewGroup) -> ImageGridWidgetBinding {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ImageGridWidgetBinding {
            // Passing false leaves attaching the row to the RecyclerView; attaching it here as
            // well would add the view to the parent twice.
            return ImageGridWidgetBinding.inflate(layoutInflater, root, false)
        }
    }

    // === Setup ===
    class GridDelegateSetup(private val activity: Activity?) :
        (AdapterDelegateViewBindingViewHolder<GridItem, ImageGridWidgetBinding>) -> Unit {

        override fun invoke(holder: AdapterDelegateViewBindingViewHolder<GridItem, ImageGridWidgetBinding>) {
            bindGridWidget(holder)
        }

        private fun bindGridWidget(holder: AdapterDelegateViewBindingViewHolder<GridItem, ImageGridWidgetBinding>) {
            // The binder is registered once per holder but runs on every rebind, so anything it
            // sets must be set again for each item.
            holder.bind(CategoryGridBinder(holder, activity))
        }
    }

    // === Binder ===
    class CategoryGridBinder(
        private val holder: AdapterDelegateViewBindingViewHolder<GridItem, ImageGridWidgetBinding>,
        private val activity: Activity?
    ) : (List<Any>) -> Unit {

        override fun invoke(payloads: List<Any>) {
            // With a null widget the row is left untouched, so a recycled holder keeps its earlier
            // content and visibility.
            val homeWidget = holder.item.widget
            if (homeWidget != null) {
                if (homeWidget.isShow) {
                    holder.binding.apply {
                        titleWidget.bindHeader(homeWidget.title, homeWidget.addOnConfig, homeWidget.isShowTitle)
                        // The colour is applied only when the feature flag is on and the string
                        // validates, so `Color.parseColor` never sees an invalid value; in any
                        // other case the container keeps its current background.
                        val bgColor = homeWidget.addOnConfig.optString("bgColor", AppConstants.EMPTY_STRING)
                        if (AppConfig.changeBackgroundColorOfWidgetsEnabled) {
                            if (ColorValidator.isValidColor(bgColor)) {
                                AppHelper.setBackgroundColorInt(container, Color.parseColor(bgColor))
                            }
                        }

                        val dynamicObjects = holder.item.dynamicObjects
                        // Screen width is passed along with the config so the grid can size its
                        // cells from it.
                        dynamicGrid.setItems(dynamicObjects, homeWidget.addOnConfig, ViewUtils.getScreenWidth())
                        // The listener is replaced on every bind so that taps use the current
                        // item's objects and widget.
                        dynamicGrid.setOnItemClickedListener { position ->
                            onCategoryItemClick(activity, dynamicObjects, homeWidget, position)
                        }
                    }
                    ViewUtils.setVisible(holder.itemView, true)
                } else {
                    ViewUtils.setVisible(holder.itemView, false)
                }
            }
        }

        private fun onCategoryItemClick(activity: Activity?, dynamicObjects: ArrayList<DynamicObject>, homeWidget: HomeWidget, position: Int) {
            // Without an activity, taps do nothing; the position indexes `dynamicObjects`
            // directly, so a tap at position 2 tracks the third object.
            activity?.also {
                val dynamicObject = dynamicObjects[position]
                AppHelper.trackWidgetClick(
                    dynamicObject, activity, homeWidget,
                    activity, "Category Grid",
                    true
                )
            }
        }
    }
}
