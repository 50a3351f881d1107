/*
 * Cart-removal analytics payload; Gson maps productId and variantId to snake_case JSON keys.
 */
package app.analytics

import com.google.gson.annotations.SerializedName

data class BlynkAnalyticsRemoveCartRequest(
    val appid: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("variant_id") val variantId: String,
    val quantity: Int
)
