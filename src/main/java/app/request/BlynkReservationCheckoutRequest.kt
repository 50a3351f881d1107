/*
 * Reservation checkout body: app id, email, variant_id and an integer quantity.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class BlynkReservationCheckoutRequest(
    val appid: String,
    val email: String,
    @SerializedName("variant_id") val variantId: String,
    val quantity: Int
)
