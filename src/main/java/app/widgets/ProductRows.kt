package app.widgets

import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.Product
import items.ListItem

/** A product grid row: its config items, and the products the home page loads for it. */
class ProductWidgetItem(val widget: HomeWidget?, val items: List<DynamicObject>, val products: MutableList<Product> = ArrayList()) :
    ListItem(widget)

/** A horizontal product slider row. */
class ProductSliderItem(val widget: HomeWidget?, val items: List<DynamicObject>, val products: MutableList<Product> = ArrayList()) :
    ListItem(widget)
