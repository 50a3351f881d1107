package com.qualaro.model

import display.DisplayItem

/** A product, or one variant of it, as the store lists it and as it sits in the cart. */
class Product : DisplayItem {
    var productID: String = ""
    var name: String = ""
    var handle: String = ""
    var vendor: String = ""
    /** In the cart, the chosen variant's id. */
    var optionString: String = ""
    /** In the cart, the chosen variant's title, such as "M / Blue". */
    var optionTitle: String = ""
    var imageUrl: String = ""
    var quantity: Int = 0
    /** Units in stock: of the chosen variant in the cart, of all variants in a list. */
    var availableQuantity: Int = 0
    var sellingPrice: Double = 0.0
    var retailPrice: Double = 0.0
    var originalSellingPrice: Double = 0.0
    var sku: String = ""
    /** Attributes the cart line carries to checkout. */
    var customAttributes: MutableMap<String, Any> = HashMap()
    var tags: List<String> = emptyList()
    var options: List<Option> = emptyList()
    var variants: List<Variant>? = null
    var extraImages: List<Image>? = null
    /** Quantity tiers of the price, in ascending order of quantity. */
    var discountArrayList: List<DiscountTier> = emptyList()

    /** One of the product's pictures. */
    class Image(val url: String)

    /** The product's description, as HTML. */
    var description: String = ""

    /** Adds one unit unless the stock is used up; false when it was not added. */
    fun incrementQuantity(): Boolean {
        // With 0 in stock no unit can be added. Example: quantity 3 and stock 3 return false and
        // leave quantity at 3.
        if (quantity >= availableQuantity) return false
        quantity++
        return true
    }

    /** Takes one unit away; false when there was none. */
    fun decrementQuantity(): Boolean {
        // This method never takes quantity below 0.
        if (quantity <= 0) return false
        quantity--
        return true
    }
    /** Its position in the list that shows it, which a card's buy button reports. */
    var adapterPosition: Int = 0

    /** What a product card shows beside the name and prices, when the store sends it. */
    var subTitle: String? = null
    var metaField: String = ""
    var overlayImage: OverlayImage? = null
    /**
     * Null rather than 0 when the store sends none.
     */
    var reviewCount: Int? = null
    var starRating: Double? = null
    var isFavorite: Boolean = false
    var isHasOptions: Boolean? = null
    /** The card's plus and minus buttons only change a product with one variant. */
    val isEnablePlusMinusView: Boolean get() = (variants?.size ?: 0) <= 1

    /** A badge drawn over the card's image: its size in percent of the image, and 1 start, 2 end, 3 centre. */
    class OverlayImage(val url: String, val scalePercentage: Int, val square: Boolean, val position: Int)
}
