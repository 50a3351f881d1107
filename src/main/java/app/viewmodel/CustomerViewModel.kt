/*
 * Exposes customer lookups, profile and birthdate updates, and point redemption by delegating to
 * the customer repository. Every method checks connectivity first, then subscribes the caller's
 * error and success lambdas to the repository call. When offline, the error lambda runs at once
 * and no request is made.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkState
import com.qualaro.robin.kotlin.data.model.response.CustomerByEmailResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerProfileResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import repository.CustomerRepository

class CustomerViewModel(
    private val repository: CustomerRepository
) : ViewModel() {

    fun fetchCustomerByEmail(
        email: String,
        successBlock: (CustomerByEmailResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        // When offline the repository is never called, and the caller hears of it only through
        // errorBlock, which runs synchronously on the calling thread.
        if (networkState.isConnected()) {
            // The error handler is passed first and the success handler second, the order every
            // method in this class uses.
            repository.getCustomerByEmail(email)
                .subscribe(errorBlock, successBlock)
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun fetchCustomerProfile(
        email: String,
        successBlock: (CustomerProfileResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkState.isConnected()) {
            repository.getCustomerProfile(email)
                .subscribe(errorBlock, successBlock)
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun fetchCustomerById(
        customerId: Int,
        email: String,
        successBlock: (CustomerResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkState.isConnected()) {
            // Both the id and the email go to the repository unchanged.
            repository.getCustomerById(customerId, email)
                .subscribe(errorBlock, successBlock)
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun redeemEarnPoints(
        email: String,
        ruleType: String,
        onRedeemEarnPointsSuccess: (CustomerResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkState.isConnected()) {
            // ruleType is forwarded as given, and success yields a full customer response rather
            // than a profile.
            repository.redeemEarnPoints(email, ruleType)
                .subscribe(errorBlock, onRedeemEarnPointsSuccess)
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun updateBirthdate(
        email: String,
        birthdate: String,
        successBlock: (CustomerProfileResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkState.isConnected()) {
            // The birthdate string is passed through unvalidated, and success returns the updated
            // profile.
            repository.updateBirthdate(email, birthdate)
                .subscribe(errorBlock, successBlock)
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }
}
