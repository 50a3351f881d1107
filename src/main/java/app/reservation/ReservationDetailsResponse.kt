/*
 * Reservations with a status and message. Gson can still leave a Reservation's non-null fields
 * null when the JSON lacks them.
 */
package app.reservation

import com.google.gson.annotations.SerializedName

data class ReservationDetailsResponse(
    val status: String?,
    val message: String?,
    val reservations: List<Reservation>?
) {
    data class Reservation(
        val id: String,
        @SerializedName("variant_id") val variantId: String,
        val quantity: Int,
        val claimed: Boolean
    )
}
