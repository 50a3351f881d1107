/*
 * Binds list rows that hold a ProductSliderItem. Each row shows a header, then a horizontal list
 * of the item's dynamicObjects, painted with an optional background colour and alpha read from the
 * widget's addOnConfig. Tapping an entry records an analytics event and navigates to that object.
 * Optional arrow buttons scroll the list one step at a time. All binding runs inside one try
 * block, so a failure at any step leaves the row only partly bound and keeps its previous
 * visibility.
 */
package adapter.delegates

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.widget.horizontalview.HorizontalRecyclerView
import app.binding.HorizontalDynamicListBinding
import db.ProductSliderItem
import items.ListItem
import utils.NavigationUtils
import co.tapcart.app.id_LQlxpVYk5f.R
import app.config.Screen
import app.common.AppHelper
import app.common.ColorValidator
import utils.setVisible

/**
 * The context feeds the list adapter and navigation. The nullable activity is passed unchanged to
 * NavigationUtils.navigate.
 */
fun createDynamicListDelegate(
        context: Context,
        activity: Activity?
): AdapterDelegate<List<ListItem>> {
    // The three lambdas inflate the binding without attaching it to the parent, claim only
    // ProductSliderItem entries, and take the inflater from the parent's context.
    return adapterDelegateViewBinding<ProductSliderItem, ListItem, HorizontalDynamicListBinding>(
        { layoutInflater, root -> HorizontalDynamicListBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is ProductSliderItem },
        { parent -> LayoutInflater.from(parent.context) }
    ) {
        bind {
            // Only the else branch exists, so full binds and payload binds run the same code.
            when (it) {
                else -> {
                    try {
                        val widget = item.widget
                        widget?.let {
                            // The dark flag stays false unless a valid colour is found while the
                            // feature is enabled.
                            var bgColorMonochrome = false
                            var bgColor = ""
                            if (widget.isShow) {
                                //set the item title and headder
                                val title = widget.title
                                binding.twTitleWidget.bindHeader(
                                    title,
                                    widget.addOnConfig,
                                    widget.isShowTitle
                                )
                                // A missing key yields the AppConstants.EMPTY_STRING fallback
                                // instead of throwing.
                                bgColor = widget.addOnConfig.optString("bgColor", AppConstants.EMPTY_STRING)
                                // A recycled row drops the colour of the widget it showed before.
                                binding.contentLayout.background = null
                                binding.rvDynamicList.background = null
                                // setItems is called exactly once in each case. Only a valid
                                // colour with the feature on passes the dark flag and paints
                                // contentLayout. If the colour is invalid or the feature is off,
                                // false is passed and contentLayout stays cleared.
                                if (AppConfig.changeBackgroundColorOfWidgetsEnabled) {
                                    if (ColorValidator.isValidColor(bgColor)) {
                                        bgColorMonochrome = AppHelper.isColorDark(bgColor)
                                        binding.rvDynamicList.setItems(
                                            context,
                                            widget,
                                            item.dynamicObjects,
                                            bgColorMonochrome
                                        )
                                        AppHelper.setBackgroundColorInt(
                                            binding.contentLayout,
                                            Color.parseColor(
                                                bgColor
                                            )
                                        )
                                    } else
                                        binding.rvDynamicList.setItems(
                                            context,
                                            widget,
                                            item.dynamicObjects,
                                            false
                                        )
                                } else
                                    binding.rvDynamicList.setItems(
                                        context,
                                        widget,
                                        item.dynamicObjects,
                                        false
                                    )
                                // Tells the RecyclerView that changes to its adapter's contents do
                                // not change its own size.
                                binding.rvDynamicList.setHasFixedSize(true)
                                // A new listener is set on each bind, so taps use the widget and
                                // dynamicObjects of the item currently bound, not those of a
                                // recycled predecessor.
                                binding.rvDynamicList.setOnItemClickedListener(object :
                                    HorizontalRecyclerView.ItemListener {
                                    // Only onItemClick acts; the other callbacks do nothing.
                                    override fun onItemDoubleClick(position: Int) {

                                    }

                                    override fun onProductSelectionChanged(
                                        product: Product,
                                        isSeleceted: Boolean
                                    ) {
                                    }

                                    override fun onProductClick(product: Product) {
                                    }

                                    override fun onItemLongClick(position: Int) {

                                    }

                                    // The position indexes item.dynamicObjects, so it must match
                                    // the list handed to setItems above.
                                    override fun onItemClick(position: Int) {
                                        Analytics.trackWidget(Screen.HOME, widget.widgetType)

                                        NavigationUtils.navigate(
                                            activity,
                                            context,
                                            item.dynamicObjects[position],
                                            "Horizontal Dynamic List"
                                        )


                                    }
                                })


                                // When the flag is off, the arrows keep the visibility from the
                                // layout or from an earlier bind.
                                if(AppConfig.showArrowsOnSliderWidgets){
                                    // Arrows are shown unless the config explicitly sets
                                    // disableArrows to true.
                                    val disableArrows =  widget.addOnConfig.optBoolean("disableArrows",false)

                                    itemView.findViewById<AppCompatImageView>(R.id.imgLeftNavigation).visibility = if (disableArrows) View.GONE else View.VISIBLE
                                    itemView.findViewById<AppCompatImageView>(R.id.imgRightNavigation).visibility = if (disableArrows) View.GONE else View.VISIBLE

                                    val rv = itemView.findViewById<HorizontalRecyclerView>(R.id.rvDynamicList)
                                    // Captured by both arrow listeners. The cast throws, and the
                                    // catch below takes over, if the list uses another layout
                                    // manager.
                                    val layoutManager = rv.layoutManager as LinearLayoutManager

                                    // Scroll one item back, stopping at the first item
                                    itemView.findViewById<AppCompatImageView>(R.id.imgLeftNavigation).setOnClickListener{
                                        // If the first visible item is 3, the list scrolls to 2.
                                        // At position 0, or when nothing is visible (-1), it
                                        // scrolls to 0.
                                        if (layoutManager.findFirstVisibleItemPosition() > 0) {
                                            itemView.findViewById<HorizontalRecyclerView>(R.id.rvDynamicList).smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() -1)
                                        } else {
                                            itemView.findViewById<HorizontalRecyclerView>(R.id.rvDynamicList).smoothScrollToPosition(0)
                                        }
                                    }

                                    // Scroll one item past the last visible one
                                    itemView.findViewById<AppCompatImageView>(R.id.imgRightNavigation).setOnClickListener{
                                        // If the last visible item is 4, the list scrolls to 5. No
                                        // upper bound is checked against the item count.
                                        itemView.findViewById<HorizontalRecyclerView>(R.id.rvDynamicList).smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() +1)

                                    }
                                }
                                // This second pass gives rvDynamicList its own colour background.
                                // That background is what the alpha below adjusts.
                                if (widget.addOnConfig.has("bgColor") && AppConfig.changeBackgroundColorOfWidgetsEnabled) {
                                    if (ColorValidator.isValidColor(widget.addOnConfig.getString("bgColor"))) {
                                        binding.rvDynamicList.setBackgroundColor(
                                            Color.parseColor(
                                                widget.addOnConfig.getString("bgColor")
                                            )
                                        )
                                    }
                                    // bgAlpha runs from 0 (transparent) to 255 (opaque) and needs
                                    // a background to exist. Without a valid colour there is none
                                    // and the alpha is skipped.
                                    if (widget.addOnConfig.has("bgAlpha")) {
                                        // getInt throws if the value is not an integer; that
                                        // exception lands in the catch below.
                                        binding.rvDynamicList.background?.alpha =
                                            widget.addOnConfig.getInt("bgAlpha")
                                    }
                                }



                                // The row is shown only after every step above succeeds.
                                itemView.setVisible(true)
                            } else {
                                itemView.setVisible(false)
                            }
                        }
                    } catch (e: Exception) {
                        // The exception is only printed, and the row is not hidden.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
