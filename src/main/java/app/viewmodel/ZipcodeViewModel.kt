/*
 * Sends zipcode validation requests through the validator repository only while connected.
 * Otherwise the error callback at once receives a no-internet Throwable.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkState
import okhttp3.ResponseBody
import app.repository.ZipcodeValidatorRepository
import app.checkout.ZipcodeValidatorRequest

class ZipcodeViewModel(
    private val repository: ZipcodeValidatorRepository
) : ViewModel() {

    /**
     * Validates the Zipcode
     */
    fun validateZipcode(
        zipcodeValidatorRequest: ZipcodeValidatorRequest,
        onZipcodeValidatorSuccess: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (networkState.isConnected()) {
            // The error callback goes first, the success callback second.
            repository.validateZipcode(zipcodeValidatorRequest)
                .subscribe(onErrorReturn, onZipcodeValidatorSuccess)
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
}
