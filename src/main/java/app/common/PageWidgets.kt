/*
 * Builds home rows from a page's widgets, keeping their order. For each widget it first sets
 * isShow from the schedule window, then converts its data array into DynamicObject items, then
 * picks a row class by widgetType. A widget type with no matching branch yields no row, so the
 * result can be shorter than the input.
 */
package app.common

import android.content.Context
import app.widgets.ProductSliderItem
import app.widgets.ProductWidgetItem
import com.qualaro.model.CategoryItem
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.Page
import db.CheckoutWidgetItem
import db.GridItem
import db.HtmlItem
import db.MediaPlayerItem
import db.ProductItem
import db.ReplayItem
import db.SliderItem
import items.ListItem
import org.json.JSONObject
import state.AddOnWidgetState
import state.TitleWidgetState
import widgets.BannerItem
import widgets.CategoryItems
import widgets.CountdownItem

/** Turns a page's widgets into home rows, one row type per widget type; a scheduled widget shows only in its time. */
object PageWidgets {
    /**
     * Builds rows from page.widgets alone, through the list overload.
     */
    @JvmStatic
    fun buildWidgets(context: Context, page: Page): List<ListItem> = buildWidgets(page.widgets)

    /**
     * isShow is written on every widget, including widgets whose type then yields no row, so the
     * inputs are changed as a side effect.
     */
    @JvmStatic
    fun buildWidgets(widgets: List<HomeWidget>): List<ListItem> = widgets.mapNotNull { widget ->
        widget.isShow = ScheduleTimeHelper().isShowing(widget.widgetStarttime, widget.widgetEndtime)
        // getJSONObject throws when an entry is not a JSON object, so one bad entry fails the
        // whole build rather than skipping that widget.
        val objects = (0 until widget.dataJSONArray.length()).map { dynamicObject(widget.dataJSONArray.getJSONObject(it)) }
        // "dynamic_list" and "product_slider" both build slider rows but of different classes.
        // "category_list" copies each object into a CategoryItem and passes the list of their
        // names alongside.
        when (widget.widgetType) {
            "banner" -> BannerItem(widget, objects)
            "slider" -> SliderItem(widget, objects)
            "space" -> AddOnWidgetState(widget)
            "category_tree" -> TitleWidgetState(widget)
            "category_grid" -> GridItem(widget, ArrayList(objects))
            "dynamic_list" -> db.ProductSliderItem(widget, objects)
            "product_grid" -> ProductWidgetItem(widget, objects)
            "product_slider" -> ProductSliderItem(widget, objects)
            "video" -> MediaPlayerItem(widget)
            "countdown" -> CountdownItem(widget)
            "replay" -> ReplayItem(widget)
            "html" -> HtmlItem(widget)
            "checkout" -> CheckoutWidgetItem(widget)
            "category_list" -> objects.map { category(it) }.let { CategoryItems(widget, it.map { c -> c.name }, it) }
            "product_list" -> ProductItem(widget, objects)
            else -> null
        }
    }

    /**
     * optString returns an empty string for a missing key, so these four fields are filled even
     * when the JSON lacks them.
     */
    private fun dynamicObject(json: JSONObject) = DynamicObject().apply {
        name = json.optString("name")
        type = json.optString("type")
        value = json.optString("value")
        imageUrl = json.optString("imageUrl")
    }

    /**
     * Copies the same four fields, so a category row carries exactly what its DynamicObject held.
     */
    private fun category(item: DynamicObject) = CategoryItem().apply {
        name = item.name
        type = item.type
        value = item.value
        imageUrl = item.imageUrl
    }
}
