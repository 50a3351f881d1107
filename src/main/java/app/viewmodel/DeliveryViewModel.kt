/*
 * Wraps five network calls from CartRepository for custom delivery, private delivery, routes,
 * checkout and stacked discounts. Each call first checks networkState.isConnected(). When offline,
 * it reports a "NO INTERNET CONNECTION" Throwable to its error callback and never calls the
 * repository. When online, it subscribes to the repository call, sends the failure to the error
 * callback and the result to the success callback, and appends the returned Job to requests.
 * onCleared cancels every stored Job when the view model is cleared.
 */
package app.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel

import com.qualaro.robin.kotlin.networkState

import app.checkout.CustomDeliveryCheckoutData
import app.checkout.CustomDeliveryRequest
import app.checkout.RouteProductRequest
import app.repository.CartRepository

import app.delivery.PrivateDeliveryResponse

import app.discount.StackDiscountResponse


import kotlinx.coroutines.Job
import okhttp3.ResponseBody

import app.cart.StackDiscountRequest

class DeliveryViewModel(private val repository: CartRepository) : ViewModel() {
    /** Requests still in flight are cancelled with the view model, so their callbacks do not outlive the screen. */
    private val requests = mutableListOf<Job>()

    @SuppressLint("CheckResult")
    fun requestCustomDelivery(customDeliveryRequest:CustomDeliveryRequest,
                              onGetCustomDeliverySuccess: (ResponseBody) -> Unit,
                              onErrorReturn: (Throwable) -> Unit){
      // Connectivity is checked once, before the request. When offline, the error callback runs at
      // once on the caller's thread.
      if (networkState.isConnected()){
          // The Job is stored so that onCleared can cancel this request if it is still running.
          requests += repository.postCustomDelivery(customDeliveryRequest)
              .subscribe(
                  {
                          error->onErrorReturn(error)
                  },
                  {
                          response ->onGetCustomDeliverySuccess(response)
                  }
              )

      }
      else{
          // Callers can tell this offline case apart from a server failure only by the message
          // text.
          onErrorReturn(Throwable("NO INTERNET CONNECTION"))
      }
    }

    @SuppressLint("CheckResult")
    fun requestPrivateDelivery(appId:String, serviceOption:String,
                              onPrivateDeliverySuccess: (PrivateDeliveryResponse?) -> Unit,
                              onErrorReturn: (Throwable) -> Unit){
        if (networkState.isConnected()){
            // The success callback takes a nullable PrivateDeliveryResponse, so it must handle a
            // null result.
            requests += repository.fetchServiceOptions(appId,serviceOption)
                .subscribe(
                    {error->onErrorReturn(error)},
                    {response ->onPrivateDeliverySuccess(response)
                    }
                )

        }
        else{
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
    /**
     * Follows the same flow as the other methods, but both outcomes go to one
     * RouteResponseCallback. The offline case also goes to its onError.
     */
    @SuppressLint("CheckResult")
fun getRoutes(appId: String, routeProductRequest: RouteProductRequest, routeResponse: RouteResponseCallback){
    if (networkState.isConnected()){
        requests += repository.postRouteProduct(appId,routeProductRequest).subscribe(
            {
                    error -> routeResponse.onError(error)
            },{
                response-> routeResponse.onSuccess(response)
            }
        )
    }
    else{
        routeResponse.onError(Throwable("NO INTERNET CONNECTION"))
    }

    }

    @SuppressLint("CheckResult")
    fun checkoutCustomDelivery(customDeliveryCheckoutData: CustomDeliveryCheckoutData,
                               onGetCustomDeliverySuccess: (ResponseBody) -> Unit,
                               onErrorReturn: (Throwable) -> Unit){
        // Posts the checkout data and passes back the raw ResponseBody, so any parsing is left to
        // onGetCustomDeliverySuccess.
        if (networkState.isConnected()){
            requests += repository.postCustomDeliveryCheckout(customDeliveryCheckoutData)
                .subscribe(
                    {
                            error->onErrorReturn(error)
                    },
                    {
                            response ->onGetCustomDeliverySuccess(response)
                    }
                )

        }
        else{
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    @SuppressLint("CheckResult")
    fun getStackDiscount(appid:String,stackDiscountRequest: StackDiscountRequest,
                              onStackDiscountSuccess: (StackDiscountResponse) -> Unit,
                              onErrorReturn: (Throwable) -> Unit){
        if (networkState.isConnected()){
            requests += repository.fetchStackDiscount(appid,stackDiscountRequest
            )
                .subscribe(
                    {
                            error->onErrorReturn(error)
                    },
                    {
                            response ->onStackDiscountSuccess(response)
                    }
                )

        }
        else{
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    override fun onCleared() {
        // Cancelling a Job that has already completed does nothing, so finished jobs in the list
        // cause no harm here.
        requests.forEach { it.cancel() }
    }
}
