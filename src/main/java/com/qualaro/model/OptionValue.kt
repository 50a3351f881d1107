package com.qualaro.model

/** One value of a product option (such as "M"), with how its chip is drawn. */
class OptionValue {
    var name: String = ""
    /** "CIRCLE" draws a round chip; anything else a rounded rectangle. */
    var optionShape: String = ""
    var optionFontSize: Int = 0
    var productOptionValueId: String = ""
    /**
     * Defaults to "+".
     */
    var pricePrefix: String = "+"
    var sellingPrice: Float = 0f
    /**
     * A String, "0" by default, not a number.
     */
    var quantity: String = "0"
    /** A hidden product that goes into the cart with this value, if any. */
    var hiddenProduct: Product? = null
}
