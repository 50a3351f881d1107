/*
 * Shows one product widget as a single horizontally scrolling row of products inside an outer
 * list. When a view holder is created, it sets up one inner ProductGridAdapter with sliderLayout
 * on and a horizontal layout manager that the holder reuses. Each bind runs in three guarded
 * stages: payload and visibility checks that may return early, then title, colour and adapter
 * setup, then making the row visible. Because each stage has its own catch, a failure while
 * styling still leaves the row shown. A "Reload" payload only clears the selection and redraws.
 */
package adapter.delegates

import android.app.Activity
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.binding.ProductSliderWidgetBinding
import app.common.AppHelper
import app.common.ColorValidator
import utils.setVisible
import items.ListItem
import app.product.diff.ProductGridAdapter
import app.config.Screen
import utils.NavigationUtils
import utils.ViewUtils
import app.widgets.ProductSliderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.Product
import org.json.JSONObject

fun createProductSliderDelegate(
    activity: Activity?,
    listener: (Product, ProductGridAdapter) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ProductSliderItem, ListItem, ProductSliderWidgetBinding>(
        viewBinding = { layoutInflater, root -> ProductSliderWidgetBinding.inflate(layoutInflater, root, false) }
    ) {
        // Built once per view holder, so every bind of a recycled row overwrites its widget,
        // products and listeners.
        val productsHorizontalAdapter = ProductGridAdapter()
        productsHorizontalAdapter.selectedProductId = AppConstants.EMPTY_STRING
        productsHorizontalAdapter.sliderLayout = true

        binding.sliderList.layoutManager =
            LinearLayoutManager(binding.sliderList.context, LinearLayoutManager.HORIZONTAL, false)
        binding.sliderList.adapter = productsHorizontalAdapter

        bind {
            // It is declared outside the try and assigned only on the path that continues past it;
            // every other path returns, so the later stages can use it.
            val widget: HomeWidget
            try {
                if (!it.isEmpty() && it.get(0) == "Reload") {
                    productsHorizontalAdapter.selectedProductId = AppConstants.EMPTY_STRING
                    productsHorizontalAdapter.notifyDataSetChanged()
                    return@bind
                } else {

                    // A row without a widget returns without changing its visibility.
                    widget = item.widget ?: return@bind

                    if (!widget.isShow) {
                        itemView.setVisible(false)
                        return@bind
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@bind
            }

            try {
                // A null addOnConfig makes this null, and the next line turns it into "" so
                // validation and bindWidget always get a string.
                var bgColor: String? = widget.getAddOnConfig()?.optString("bgColor", AppConstants.EMPTY_STRING)
                bgColor = if (bgColor == null) "" else bgColor

                if (widget.isShowTitle) {
                    // The header bottom padding is given in dp and converted; the other sides are
                    // reset to 0.
                    if (widget.title.has("headerBottomPadding")) {
                        val imgPaddingBottom: Int =
                            ViewUtils.dpToPx(widget.getTitle().getInt("headerBottomPadding"))
                        binding.titleViewAll.setPadding(0, 0, 0, imgPaddingBottom)
                    }
                    binding.titleViewAll.bindWidget(widget, item.items.size)
                } else {
                    // This replaces the title on the shared widget model with an empty object
                    // before the header binds.
                    widget.setTitle(JSONObject())
                    binding.titleViewAll.bindWidget(widget, item.items.size)
                }

                // If colour changes are disabled, or the colour is empty or invalid, the else
                // branch clears the background and the adapter gets an empty colour.
                if (AppConfig.changeBackgroundColorOfWidgetsEnabled && ColorValidator.isValidColor(bgColor)) {
                    AppHelper
                        .setBackgroundColorInt(binding.container, Color.parseColor(bgColor))
                    // Grid adapter binding with widget.
                    productsHorizontalAdapter.bindWidget(widget, context, bgColor)
                } else {
                    // A recycled row drops the colour of the widget it showed before.
                    binding.container.background = null
                    // Grid adapter binding with widget.
                    productsHorizontalAdapter.bindWidget(widget, context, AppConstants.EMPTY_STRING)
                }
                // Listener passed in for product clicks.
                productsHorizontalAdapter.setProductClickListener(listener)
                // Unlike the grid version, no padding or border is applied from addOnConfig here.
                productsHorizontalAdapter.updateProducts(item.products)

                // Adapter internal item click.
                productsHorizontalAdapter.setItemListener(object :
                    ProductGridAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // The screen event is recorded before the product lookup and navigation.
                        Analytics.trackScreenEvent(Screen.HOME, widget.widgetType)
                        val product: Product = item.products.get(position)
                        // A missing config or key gives an empty collection id, which is still
                        // used for navigation.
                        val collectionId: String = widget.getAddOnConfig()?.optString("collection_id", AppConstants.EMPTY_STRING) ?: AppConstants.EMPTY_STRING
                        NavigationUtils.openProductDetail(
                            context, product, widget.getAddonName(), collectionId
                        )
                        val selectedObject = DynamicObject()
                        selectedObject.name = product.name
                        selectedObject.value = product.productID
                        // Without an activity, only the widget-click report is skipped.
                        if (activity != null) {
                            AppHelper.trackWidgetClick(
                                selectedObject,
                                context,
                                widget,
                                activity,
                                "Product",
                                false
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                // The visibility stage below still runs after this, so the row is shown even when
                // styling fails partway.
                e.printStackTrace()
            }
            try {
                // This is reached only when the widget exists and isShow is true; every other case
                // returned earlier.
                itemView.setVisible(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
