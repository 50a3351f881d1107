/*
 * Implements ReservationRepository by returning, for each call, an anonymous ApiCall built with
 * Dispatchers.IO and Dispatchers.Main. Its execute forwards the URL and any request body or query
 * values to ReservationApi unchanged and awaits the typed response. No value is read from global
 * configuration here, so every endpoint and parameter comes from the caller.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.request.BlynkReservationCheckoutRequest
import app.request.ReservationClaimRequest
import app.reservation.CheckoutStatusResponse
import app.reservation.ReservationClaimResponse
import app.reservation.ReservationDetailsResponse
import com.qualaro.robin.kotlin.data.network.ReservationApi
import kotlinx.coroutines.Dispatchers

class ReservationRepositoryImpl(
    private val context: Context,
    private val reservationApi: ReservationApi
) : ReservationRepository {

    override fun removeReservation(url: String): ApiCall<ReservationClaimResponse> {
        return object : ApiCall<ReservationClaimResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ReservationClaimResponse {
                // Only the URL is sent; the result is parsed as ReservationClaimResponse, the same
                // type claimReservation returns.
                return reservationApi.getReservationRemoveAsync(url).await()
            }
        }
    }

    override fun claimReservation(url: String,reservationClaimRequest: ReservationClaimRequest): ApiCall<ReservationClaimResponse> {
        return object : ApiCall<ReservationClaimResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ReservationClaimResponse {
                return reservationApi.reservationClaimAsync(url,reservationClaimRequest).await()
            }
        }
    }

    override fun getReservationCheckout(url: String,reservationProductCheckoutRequest: BlynkReservationCheckoutRequest): ApiCall<CheckoutStatusResponse> {
        return object : ApiCall<CheckoutStatusResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): CheckoutStatusResponse {
                // The checkout request object is passed through as-is, together with the URL.
                return reservationApi.getReservationCheckoutAsync(url,reservationProductCheckoutRequest).await()
            }
        }
    }

    override fun getReservationData(url:String,appId:String,email:String): ApiCall<ReservationDetailsResponse> {
        return object : ApiCall<ReservationDetailsResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ReservationDetailsResponse {
                // The arguments keep their order: url, appId and email reach
                // getReservationDataAsync as its first, second and third arguments.
                return reservationApi.getReservationDataAsync(url,appId,email).await()
            }

        }
    }



}
