/*
 * Each home row class keeps the HomeWidget it was built from, which may be null, and hands that
 * same widget to ListItem. SliderItem, GridItem, ProductSliderItem and ProductItem also carry
 * their DynamicObject list.
 */
package db

import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import items.ListItem

/** Home rows, one class per widget type; each keeps the widget it was built from. */
class SliderItem(val widget: HomeWidget?, val items: List<DynamicObject>) : ListItem(widget)

/**
 * GridItem keeps an ArrayList rather than a List, the same type DynamicGridView.setItems takes.
 */
class GridItem(val widget: HomeWidget?, val dynamicObjects: ArrayList<DynamicObject>) : ListItem(widget)

class ProductSliderItem(val widget: HomeWidget?, val dynamicObjects: List<DynamicObject>) : ListItem(widget)

class ProductItem(val widget: HomeWidget?, val items: List<DynamicObject>) : ListItem(widget)

/**
 * The widget is this row's only data, and ReplayItem has no item list.
 */
class ReplayItem(val widget: HomeWidget?) : ListItem(widget)

class HtmlItem(val widget: HomeWidget?) : ListItem(widget)

class CheckoutWidgetItem(val widget: HomeWidget?) : ListItem(widget)

class MediaPlayerItem(val widget: HomeWidget?) : ListItem(widget)
