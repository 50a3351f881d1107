/*
 * Checkout-click analytics payload; Gson writes checkoutId and itemCount under snake_case keys.
 */
package app.analytics

import com.google.gson.annotations.SerializedName

data class BlynkAnalyticsCheckoutClicked(
    val appid: String,
    @SerializedName("checkout_id") val checkoutId: String,
    @SerializedName("item_count") val itemCount: Int,
    val total: String
)
