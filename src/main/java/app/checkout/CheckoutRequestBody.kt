/*
 * Carries a checkout id with its cart items and discounts, with the app id taken from a shared
 * constant unless one is passed in.
 */
package app.checkout

import com.qualaro.model.AppConstants

data class CheckoutRequestBody(
    val appid: String = AppConstants.APP_ID,
    val checkoutId: String,
    val items: ArrayList<CartItem>,
    val discounts: ArrayList<CartDiscount>
) {
    /**
     * Replaces the generated toString and prints all four properties in declaration order.
     */
    override fun toString(): String {
        return "ShopFloOCCRequestBody(appid=$appid," +
                " checkoutId=$checkoutId," +
                " items=$items," +
                " discounts=$discounts)"
    }
}
