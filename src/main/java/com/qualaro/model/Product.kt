package com.qualaro.model

/** A product, or one variant of it, as the store lists it and as it sits in the cart. */
class Product {
    var name: String = ""
    var optionString: String = ""
    var imageUrl: String = ""
    var quantity: Int = 0
    var sellingPrice: Double = 0.0
    var retailPrice: Double = 0.0
}
