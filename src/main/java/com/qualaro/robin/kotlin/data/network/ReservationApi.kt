/*
 * Retrofit calls for reservations. Checkout and claim post typed request bodies, and the data
 * lookup adds app id and email as query parameters to the given url. Removal is a DELETE with no
 * body.
 */
package com.qualaro.robin.kotlin.data.network

import app.request.BlynkReservationCheckoutRequest
import app.request.ReservationClaimRequest
import app.reservation.CheckoutStatusResponse
import app.reservation.ReservationClaimResponse
import app.reservation.ReservationDetailsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Every call goes to the url its caller gives (the reservation service's own host). */
interface ReservationApi {
    @POST
    fun getReservationCheckoutAsync(@Url url: String, @Body body: BlynkReservationCheckoutRequest): Deferred<CheckoutStatusResponse>

    @POST
    fun reservationClaimAsync(@Url url: String, @Body body: ReservationClaimRequest): Deferred<ReservationClaimResponse>

    @GET
    fun getReservationDataAsync(
        @Url url: String, @Query("appid") appId: String, @Query("email") email: String,
    ): Deferred<ReservationDetailsResponse>

    /**
     * The DELETE reuses ReservationClaimResponse as its type, so callers read a removal result the
     * same way as a claim.
     */
    @DELETE
    fun getReservationRemoveAsync(@Url url: String): Deferred<ReservationClaimResponse>
}
