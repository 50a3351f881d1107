package items

import display.DisplayItem

/** One row of a product list: a product, or the collection's description when only that is set. */
data class CollectionItem(
    val id: String? = null,
    val title: String? = null,
    val handle: String? = null,
    val vendor: String? = null,
    val price: String? = null,
    val collectionDescription: String? = null
) : DisplayItem
