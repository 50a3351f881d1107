/*
 * Turns a CheckoutOrder into a CheckoutRequestBody, posts it through CartAndPdpRepository and
 * reports the outcome to a ShopFloOrderCallback. Each ordered item becomes one CartItem. That item
 * carries the name, the option string as id, the quantity, a single image and a LinePrice built
 * from the selling and retail prices, with a fixed zero discount and tax attached. One fixed
 * cart-level discount is added to the whole body. Nothing is sent when networkState reports no
 * connection; the callback gets an error instead.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.checkout.CartDiscount
import app.checkout.CartItem
import app.checkout.CheckoutRequestBody
import app.checkout.Discount
import app.checkout.LinePrice
import app.checkout.Tax
import com.qualaro.model.CheckoutOrder
import com.qualaro.robin.kotlin.networkState
import app.repository.CartAndPdpRepository

class OrderViewModel2(private val repository: CartAndPdpRepository) : ViewModel() {

    fun submitOrder(
        order: CheckoutOrder,
        shopFloOCCInterface: ShopFloOrderCallback
    ) {

        try {
            if (networkState.isConnected()) {
                val checkoutRequestBody: CheckoutRequestBody?
                val cartItems = ArrayList<CartItem>()
                // Items keep the order of order.orderedItems; an empty list still produces a body
                // with no items and one cart discount.
                for (orderItem in order.orderedItems) {
                    val cartItem = CartItem()
                    cartItem.name = orderItem.name
                    cartItem.id = orderItem.optionString
                    cartItem.quantity = orderItem.quantity
                    val images = ArrayList<String>()
                    images.add(orderItem.imageUrl)
                    cartItem.images = images
                    val linePrice = LinePrice()
                    // total takes the selling price and subTotal the retail price, each as its
                    // toString text.
                    linePrice.total = orderItem.sellingPrice.toString()
                    linePrice.subTotal = orderItem.retailPrice.toString()
                    val discounts = ArrayList<Discount>()
                    val discount = Discount()
                    discount.amount = "00.00"
                    discount.code = "discount1"
                    discounts.add(discount)
                    linePrice.discounts = discounts
                    val tax = Tax()
                    tax.amount = "00.00"
                    tax.included = false
                    linePrice.tax = tax
                    cartItem.linePrice = linePrice
                    cartItems.add(cartItem)
                }

                val cartDiscounts = ArrayList<CartDiscount>()
                val cartDiscount = CartDiscount()
                cartDiscount.code = "ASKD"
                cartDiscount.type = "discount"
                cartDiscount.title = "Test"
                cartDiscount.amount = "00"
                cartDiscount.autoApplied = false
                cartDiscount.removable = false
                cartDiscount.stackable = false
                cartDiscounts.add(cartDiscount)
                checkoutRequestBody = CheckoutRequestBody(
                    checkoutId = order.checkoutID,
                    items = cartItems,
                    discounts = cartDiscounts
                )
                // The first lambda passed to subscribe forwards its value to onError, and the
                // second forwards its value to onSuccess.
                repository.postShopFlowOcc(checkoutRequestBody)
                    .subscribe({
                        shopFloOCCInterface.onError(it)
                    }, {
                        shopFloOCCInterface.onSuccess(it)
                    })
            }
            else {

                shopFloOCCInterface.onError(Throwable("NO INTERNET CONNECTION"))
            }

        } catch(e : Exception) {
            // An exception thrown inside the try is only printed, so the callback gets no notice
            // of it.
            e.printStackTrace()
        }
    }

}
