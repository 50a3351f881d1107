package widgets

import com.qualaro.model.CategoryItem
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import items.ListItem

/**
 * A banner widget, which may be null, and the objects its banners stand for.
 */
class BannerItem(val widget: HomeWidget?, val items: List<DynamicObject>) : ListItem(widget)

class CountdownItem(val widget: HomeWidget?) : ListItem(widget)

/** A category list row: the categories' names ([entries]) and the categories they stand for. */
class CategoryItems(val widget: HomeWidget?, val entries: List<String>, val items: List<CategoryItem>) : ListItem(widget)
