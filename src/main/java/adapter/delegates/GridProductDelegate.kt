/*
 * Shows one product widget as a grid of products inside a single row of an outer list. When a view
 * holder is created, it sets up one inner ProductGridAdapter and a column layout that the holder
 * keeps for its whole life. Each bind reads the widget's addOnConfig and title to set padding,
 * background, header and border, hands the products to the inner adapter and installs a click
 * handler that opens product detail and records analytics. A payload whose first element is
 * "Reload" skips all of that and only clears the selection and redraws the grid. A hidden widget
 * collapses the row, and any exception is only printed.
 */
package adapter.delegates

import android.app.Activity
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import analytics.Analytics
import app.binding.ProductGridWidgetBinding
import app.common.AppHelper
import app.common.ColorValidator
import utils.setVisible
import items.ListItem
import app.product.diff.ProductGridAdapter
import app.config.Screen
import app.utils.AnalyticsUtils
import utils.NavigationUtils
import utils.ViewUtils
import app.widgets.ProductWidgetItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import com.qualaro.model.Product
import org.json.JSONObject

/**
 * The activity may be null and is used only to report widget clicks; the listener is passed
 * unchanged to the inner adapter on every bind.
 */
fun createProductGridDelegate(
    activity: Activity?,
    listener: (Product, ProductGridAdapter) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ProductWidgetItem, ListItem, ProductGridWidgetBinding>(
        viewBinding = { layoutInflater, root -> ProductGridWidgetBinding.inflate(layoutInflater, root, false) }
    ) {
        // Built once per view holder rather than per bind, so a recycled row reuses this adapter
        // and each bind overwrites its widget, products and listeners.
        val productGridAdapter = ProductGridAdapter()
        productGridAdapter.selectedProductId = AppConstants.EMPTY_STRING
        productGridAdapter.sliderLayout = false

        // Nested scrolling is turned off on the inner grid.
        binding.sliderList.isNestedScrollingEnabled = false
        // The column count is fixed when the holder is created: a widget with 6 products fills 2
        // rows on a tablet (4 + 2) and 3 rows on a phone (2 + 2 + 2).
        if (ViewUtils.isTablet(binding.sliderList.context)) {
            // 4 Columns Grid for Tablet
            binding.sliderList.layoutManager = GridLayoutManager(binding.sliderList.context, 4)
        } else {
            // 2 Columns Grid for Mobile
            binding.sliderList.layoutManager = GridLayoutManager(binding.sliderList.context, 2)
        }
        binding.sliderList.adapter = productGridAdapter

        bind {
            try {
                // it is the payload list, and an empty list means a full bind; a "Reload" payload
                // leaves all styling from the last full bind in place.
                if (!it.isEmpty() && it.get(0) == "Reload") {
                    productGridAdapter.selectedProductId = AppConstants.EMPTY_STRING
                    productGridAdapter.notifyDataSetChanged()
                } else {
                    // A row without a widget returns here, keeping its previous content and
                    // visibility.
                    val widget = item.widget ?: return@bind
                    if (widget.isShow) {
                        val addOnConfig = widget.addOnConfig
                        // Without an addOnConfig, the padding, colour, title and border steps are
                        // skipped, so the row keeps the styling of the widget it showed before;
                        // products and click handling are still updated.
                        if (addOnConfig != null) {
                            if (addOnConfig.has("padding")) {
                                // This padding is applied as raw pixels, while the header padding
                                // below is converted from dp; a non-numeric value throws and the
                                // catch ends the bind.
                                val pad: Int = addOnConfig.getInt("padding")
                                binding.container.setPadding(pad, pad, pad, pad)
                            }
                            // A missing key gives an empty string, which fails validation and
                            // takes the else branch.
                            val bgColor: String = widget.addOnConfig.optString("bgColor", AppConstants.EMPTY_STRING)
                            // The colour is parsed only after validation, so an invalid string
                            // never reaches Color.parseColor; otherwise the adapter gets an empty
                            // colour and the layout has no background.
                            if (AppConfig.changeBackgroundColorOfWidgetsEnabled && ColorValidator.isValidColor(bgColor)) {
                                AppHelper.setBackgroundColorInt(
                                    binding.container,
                                    Color.parseColor(bgColor)
                                )
                                productGridAdapter.bindWidget(widget, context, bgColor)
                            } else {
                                binding.container.background = null
                                productGridAdapter.bindWidget(widget, context, AppConstants.EMPTY_STRING)
                            }

                            if (widget.isShowTitle) {
                                // Only the bottom header padding is set, converted from dp; the
                                // other three sides are reset to 0.
                                if (widget.title.has("headerBottomPadding")) {
                                    val imgPaddingBottom: Int = ViewUtils.dpToPx(
                                        widget.title.getInt("headerBottomPadding")
                                    )
                                    binding.titleViewAll.setPadding(0, 0, 0, imgPaddingBottom)
                                }
                                binding.titleViewAll.bindWidget(widget, item.items.size)
                            } else {
                                // This replaces the title on the shared widget model, so the later
                                // getTitle() lookup for text_bg_color finds nothing and the border
                                // falls back to "#FFFFFF".
                                widget.setTitle(JSONObject())
                                binding.titleViewAll.bindWidget(widget, item.items.size)
                            }
                            // Add border/line to widget.
                            if (addOnConfig.optBoolean("border_enabled", false)) {
                                val borderSize: Int = ViewUtils.dpToPx(1.0)
                                // The border is a 1 dp inset on each side, but the top inset is 0
                                // when a title is shown.
                                binding.sliderList.setPadding(
                                    borderSize,
                                    if (widget.isShowTitle) 0 else borderSize,
                                    borderSize,
                                    borderSize
                                )
                                var widgetColor = "#FFFFFF"
                                if (widget.getTitle().has("text_bg_color")) {
                                    widgetColor = widget.getTitle().getString("text_bg_color")
                                }
                                val gridLineColor: String =
                                    widget.getAddOnConfig().optString("gridlines_color", AppConstants.EMPTY_STRING)
                                // The drawable is chosen in three steps. If colour changes are
                                // enabled and both bgColor and gridlines_color are valid, the grid
                                // colour is drawn on bgColor. Otherwise a valid grid colour is
                                // drawn on the title colour, and failing that the default border
                                // colour is drawn on the title colour. For example, bgColor ""
                                // with gridlines "#CCCCCC" takes the second branch.
                                binding.titleViewAll.setBackground(
                                    if (AppConfig.changeBackgroundColorOfWidgetsEnabled && ColorValidator.isValidColor(
                                            bgColor
                                        ) && ColorValidator.isValidColor(gridLineColor)
                                    ) ViewUtils.createBorderDrawable(
                                        gridLineColor,
                                        bgColor
                                    ) else if (ColorValidator.isValidColor(gridLineColor)) ViewUtils.createBorderDrawable(
                                        gridLineColor,
                                        widgetColor
                                    ) else ViewUtils.createBorderDrawable(
                                        AppConstants.BORDER_COLOR,
                                        widgetColor
                                    )
                                )
                            } else {
                                // A recycled row drops the border of the widget it showed before.
                                binding.sliderList.setPadding(0, 0, 0, 0)
                                binding.titleViewAll.background = null
                            }
                        }
                        // Grid item click action
                        productGridAdapter.setProductClickListener(listener)
                        productGridAdapter.updateProducts(item.products)

                        // The handler captures this bind's item and widget and uses position
                        // directly as an index into item.products, the same list just given to
                        // updateProducts.
                        productGridAdapter.setItemListener(object :
                            ProductGridAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                // Start product open code.
                                val product: Product = item.products.get(position)
                                // A missing config or key gives an empty collection id, which is
                                // still passed to tracking and navigation.
                                val collectionId: String = widget.addOnConfig?.optString("collection_id", AppConstants.EMPTY_STRING) ?: AppConstants.EMPTY_STRING
                                AnalyticsUtils.trackCollectionProduct(collectionId, product)
                                NavigationUtils.openProductDetail(context, product, widget.addonName, collectionId)
                                var selectedObject = DynamicObject()
                                selectedObject.name = product.name
                                selectedObject.value = product.productID
                                Analytics.trackScreenEvent(Screen.HOME, widget.widgetType)
                                // Without an activity, only the widget-click report is skipped;
                                // navigation and the other analytics still run.
                                if (activity != null) {
                                    AppHelper.trackWidgetClick(
                                        selectedObject,
                                        context,
                                        widget,
                                        activity,
                                        "Product", false
                                    )
                                }
                            }
                        })
                        // The row is shown only after every step above succeeds; an exception
                        // earlier leaves its previous visibility.
                        itemView.setVisible(true)
                    } else {
                        itemView.setVisible(false)
                    }
                }
            } catch (e: Exception) {
                // The row keeps whatever partial styling was applied before the failure.
                e.printStackTrace()
            }
        }
    }
}
