/*
 * Payment analytics payload; Gson writes orderId under the order_id key.
 */
package app.analytics

import com.google.gson.annotations.SerializedName

data class BlynkAnalyticsMakePayment(
    val appid: String,
    @SerializedName("order_id") val orderId: String,
    val amount: String,
    val currency: String
)
