/*
 * Wraps ReservationRepository calls for checking out, claiming, fetching and removing
 * reservations. Each call is guarded by networkState and reports through a success lambda and an
 * error lambda. Every method hands the error lambda a Throwable with "NO INTERNET CONNECTION" when
 * offline. claimReservation, fetchReservations and removeReservation treat a response as success
 * only when its status is "success". They turn an HTTP error whose JSON error body has a "message"
 * field into a Throwable with that message. Exceptions thrown directly inside each method's outer
 * try are printed, not passed to a lambda.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.networkState
import org.json.JSONException
import org.json.JSONObject
import app.repository.ReservationRepository
import app.request.BlynkReservationCheckoutRequest
import app.request.ReservationClaimRequest
import app.reservation.CheckoutStatusResponse
import app.reservation.ReservationClaimResponse
import app.reservation.ReservationDetailsResponse
import retrofit2.HttpException

class ReservationViewModel(private val repository: ReservationRepository) : ViewModel() {
    val reservation = MutableLiveData<ReservationDetailsResponse>()
    val count = MutableLiveData<Int>()
    val flag = MutableLiveData<Boolean>()

    /** Reservation Checkout **/

    fun checkout(
        url: String,
        blynkReservationProductCheckoutRequest: BlynkReservationCheckoutRequest,
        onSuccessStatusMessage: (CheckoutStatusResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        try {
            if (networkState.isConnected()) {
                // As in the other methods, the first lambda given to subscribe receives the
                // failure and the second receives the response; checkout passes both on without
                // checking a status.
                repository.getReservationCheckout(
                    url, blynkReservationProductCheckoutRequest
                ).subscribe({
                    onErrorReturn(it)
                }, {
                    onSuccessStatusMessage(it)
                })
            }else {
                val error = Throwable("NO INTERNET CONNECTION")
                onErrorReturn(error)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun claimReservation(url: String,reservationClaimRequest:ReservationClaimRequest, onSuccessReservationResponce:  (ReservationClaimResponse) -> Unit, onErrorReturn:  (Throwable) -> Unit){
        try {
            if (networkState.isConnected()) {
                repository.claimReservation(url,reservationClaimRequest).subscribe({
                    try {
                        // Only HTTP errors carry a server message in the error body; any other
                        // failure is reported as it is.
                        if (it is HttpException) {
                            val response = it.response()

                            // A response or error body that is null is reported as the failure
                            // itself.
                            response?.let {
                                val body = response.errorBody()
                                body?.let {
                                    // JSONObject also throws JSONException when the error body is
                                    // not valid JSON, and string() consumes the body, so its text
                                    // can be read only this once.
                                    val jsonObject = JSONObject(it.string())
                                    // getString throws JSONException when "message" is absent;
                                    // that exception is caught below, which reports the failure
                                    // itself.
                                    val detailedMessage: String? = jsonObject.getString("message")
                                    val error = Throwable(detailedMessage)
                                    onErrorReturn(error)
                                }
                            } ?: onErrorReturn(it)

                        } else onErrorReturn(it)

                    } catch (e: JSONException) {
                        // Here it is the Throwable from subscribe, not the body, so the original
                        // HTTP failure is reported.
                        onErrorReturn(it)
                    }
                }, {
                    // Any other status, even on a response delivered as success, goes to
                    // onErrorReturn with the message converted by toString(); a null message
                    // becomes the text "null".
                    if (it.status == "success") {
                        onSuccessReservationResponce(it)
                    }
                    else {
                        val error = Throwable(it.message.toString())
                        onErrorReturn(error)
                    }
                })
                }else {
                val error = Throwable("NO INTERNET CONNECTION")
                onErrorReturn(error)
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun fetchReservations(url: String,
        onReservationSuccessResponse:  (ReservationDetailsResponse) -> Unit,
                           onErrorReturn:  (Throwable) -> Unit){
        try{
            if (networkState.isConnected()) {

                // The request uses AppConstants.APP_ID and the current user's email; if reading
                // them throws, the outer catch only prints it.
                repository.getReservationData(url,AppConstants.APP_ID, UserSession.getCurrentUser().email).subscribe({

                    // An HTTP error's JSON body carries the server message; any other failure, or
                    // one without that body or message, is reported as it is.
                    val response = (it as? HttpException)?.response()

                    // return@subscribe leaves only this lambda, with onErrorReturn's Unit as its
                    // result, so the JSON parsing below runs only for an HTTP error that has an
                    // error body.
                    val body = response?.errorBody() ?: return@subscribe onErrorReturn(it)

                    try {
                        // Invalid JSON or an absent "message" key throws JSONException, which
                        // reports the original failure instead.
                        val jsonObject = JSONObject(body.string())
                        val detailedMessage: String? = jsonObject.getString("message")
                        val error = Throwable(detailedMessage)
                        onErrorReturn(error)
                    } catch (e: JSONException) {
                        onErrorReturn(it)
                    }
                },{
                    // The comparison is exact and case-sensitive, so a status of "Success" is
                    // reported as an error.
                    if (it.status == "success") {
                        onReservationSuccessResponse(it)
                    }else {
                        val error = Throwable(it.message.toString())
                        onErrorReturn(error)
                    }
                })

            }else {
                val error = Throwable("NO INTERNET CONNECTION")
                onErrorReturn(error)
            }

        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends only the URL and reports a ReservationClaimResponse, using the same error-body parsing
     * and status check as fetchReservations.
     */
    fun removeReservation(url: String,
                         onSuccessReservationResponce:  (ReservationClaimResponse) -> Unit,
                          onErrorReturn:  (Throwable) -> Unit){
        try{
            if (networkState.isConnected()) {
                repository.removeReservation(url).subscribe({
                    // Only an HttpException with a response and an error body reaches the JSON
                    // parsing; anything else is reported unchanged.
                    val response = (it as? HttpException)?.response()

                    val body = response?.errorBody() ?: return@subscribe onErrorReturn(it)
                    try {
                        val jsonObject = JSONObject(body.string())
                        val detailedMessage: String? = jsonObject.getString("message")
                        val error = Throwable(detailedMessage)
                        onErrorReturn(error)
                    } catch (e: JSONException) {
                        onErrorReturn(it)
                    }
                },{
                    if (it.status == "success") {
                        onSuccessReservationResponce(it)
                    }else {
                        val error = Throwable(it.message.toString())
                        onErrorReturn(error)
                    }
                })
            }else {
                val error = Throwable("NO INTERNET CONNECTION")
                // An offline removal never reaches the repository, and the URL goes unused.
                onErrorReturn(error)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }


    }

}
