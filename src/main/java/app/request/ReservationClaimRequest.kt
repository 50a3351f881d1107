/*
 * Body claiming the reservation named by reservation_id for an e-mail.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class ReservationClaimRequest(
    val appid: String,
    val email: String,
    @SerializedName("reservation_id") val reservationId: String
)
