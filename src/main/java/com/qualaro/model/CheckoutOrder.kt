package com.qualaro.model

/** An order placed through a checkout, with the products it holds. */
class CheckoutOrder(val checkoutID: String, val orderedItems: List<Product>)
