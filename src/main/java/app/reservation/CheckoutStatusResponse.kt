/*
 * Checkout status result, possibly naming a reservation_id; all fields are nullable.
 */
package app.reservation

import com.google.gson.annotations.SerializedName

data class CheckoutStatusResponse(
    val status: String?,
    val message: String?,
    @SerializedName("reservation_id") val reservationId: String?
)
