/*
 * Declares four reservation calls (remove, claim, checkout and fetch details), each addressed by a
 * caller-supplied URL and returned as an ApiCall of a typed response. A companion factory builds
 * ReservationRepositoryImpl from a Context and a ReservationApi.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.BaseFactory
import app.request.BlynkReservationCheckoutRequest
import app.request.ReservationClaimRequest
import app.reservation.CheckoutStatusResponse
import app.reservation.ReservationClaimResponse
import app.reservation.ReservationDetailsResponse
import com.qualaro.robin.kotlin.data.network.ReservationApi

interface ReservationRepository {

    companion object ReservationRepositoryFactory : BaseFactory<ReservationRepository>() {
        override fun create(args: Array<Any?>): ReservationRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? ReservationApi ?: throw IllegalArgumentException("args[1] must be a ReservationRepository")
                return ReservationRepositoryImpl(context, api)
            } catch (ex: Exception) {
                // Errors from the casts, from an array shorter than two, or from the constructor
                // are all rethrown as a RuntimeException carrying only the message.
                throw RuntimeException(ex.message.toString())
            }
        }
    }
    /**
     * Removal and claim share the ReservationClaimResponse result type.
     */
    fun removeReservation(url: String):ApiCall<ReservationClaimResponse>
    fun claimReservation(url:String,reservationClaimRequest: ReservationClaimRequest):ApiCall<ReservationClaimResponse>
    fun getReservationCheckout(url:String,reservationProductCheckoutRequest: BlynkReservationCheckoutRequest):ApiCall<CheckoutStatusResponse>
    fun getReservationData(url:String,appId:String,email:String):ApiCall<ReservationDetailsResponse>
}
