/*
 * Reads and retrieves store credits through RewardsRepository and sends each outcome to lambdas
 * supplied by the caller. Both methods check networkState first. When offline, they report a "NO
 * INTERNET CONNECTION" Throwable and skip the repository. The value subscribe returns is not kept,
 * which is why CheckResult is suppressed on each method, and no call started here is cancelled by
 * this class.
 */
package app.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel

import com.qualaro.robin.kotlin.networkState
import com.qualaro.robin.kotlin.data.model.response.StoreCreditsResponse

import app.checkout.RetrieveStoreCreditsRequest
import app.repository.RewardsRepository


import okhttp3.ResponseBody

class RewardsViewModel(private val repository: RewardsRepository) : ViewModel() {
    /**
     * Returns a parsed StoreCreditsResponse, while getStoreCredits below returns a raw
     * ResponseBody.
     */
    @SuppressLint("CheckResult")
    fun getRewards(
        appId: String,
        customerID: String,
        onSuccessResponce: (StoreCreditsResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit){
        if (networkState.isConnected()){
            // The first lambda passed to subscribe receives the failure and the second receives
            // the result.
            repository.getStoreCredits(appId, customerID)
                .subscribe(
                    {
                        error->onErrorReturn(error)
                    },
                    {
                            response ->onSuccessResponce(response)
                    }
                )

        }
        else{
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    @SuppressLint("CheckResult")
    fun getStoreCredits(
        appId: String,customerID:String,
        rewardsRetriveStoreCredits:RetrieveStoreCreditsRequest,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit){
        if (networkState.isConnected()){
            // Sends the RetrieveStoreCreditsRequest together with the app and customer IDs. The
            // reply is passed back unparsed.
            repository.retriveStoreCredit(
                appId,customerID,rewardsRetriveStoreCredits
            )
                .subscribe(
                    {
                            error->onErrorReturn(error)
                    },
                    {
                            response ->onSuccessResponce(response)
                    }
                )

        }
        else{
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

}
