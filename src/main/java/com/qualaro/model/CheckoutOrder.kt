package com.qualaro.model

/** An order placed through a checkout, with the products it holds. */
class CheckoutOrder(val checkoutID: String, val orderedItems: List<Product>) {
    /**
     * Non-null types: the strings below are empty until set and can never hold null.
     */
    var orderId: String = ""
    var createdAt: String = ""
    /**
     * 0.0 until set.
     */
    var totalPrice: Double = 0.0
    var orderStatus: String = ""
    var orderStatusTranslateKey: String = ""
    var financialStatus: String = ""
    var orderStatusUrl: String = ""

    // the order list's labels and display values, set when a row is bound
    var note: String = ""
    var randomOrderID: String = ""
    var inclusiveTax: Boolean = false
    var orderStatusKey: String = ""
    var orderStatusLabel: String = ""
    var orderReOrderTranslateKey: String = ""
    var orderIdTranslateKey: String = ""
    var orderDateTranslateKey: String = ""
    var orderTotalTranslateKey: String = ""
    var orderPaymentStatusTranslateKey: String = ""
    var shopifyWebCheckoutURL: String = ""
}
