package app.common

import com.qualaro.model.SortOption

/** The sort options a product list offers. */
class ProductListNavigator {
    /**
     * A new list on each call, so callers may change it freely.
     */
    fun getDefaultSortOptions(): ArrayList<SortOption> = arrayListOf(
        SortOption("Price: low to high", "price-asc"), SortOption("Price: high to low", "price-desc"),
        SortOption("Name: A to Z", "title-asc"), SortOption("Name: Z to A", "title-desc")
    )

    /** The default options; the collection and the current sort change none of them. */
    fun getSortOptions(collectionHandle: String?, currentSort: String?): ArrayList<SortOption> = getDefaultSortOptions()
}
