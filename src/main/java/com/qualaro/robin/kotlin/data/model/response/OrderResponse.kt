package com.qualaro.robin.kotlin.data.model.response

/** The one-click checkout's answer: the order it placed, or why it did not. */
data class OrderResponse(
    val status: String? = null,
    val message: String? = null,
    val orderId: String? = null,
    val checkoutId: String? = null,
    val total: String? = null,
    val orderStatusUrl: String? = null
)
