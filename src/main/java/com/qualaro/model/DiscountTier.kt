package com.qualaro.model

/** A quantity tier of a product's price: from [discountQuantity] units on, each unit costs [discountPrice]. */
class DiscountTier(val discountQuantity: Int, val discountPrice: Float)
