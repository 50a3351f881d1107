/*
 * DeliveryViewModel.getRoutes reports an error or a raw route ResponseBody through this callback.
 */
package app.viewmodel

import okhttp3.ResponseBody

interface RouteResponseCallback {
    fun onError(error: Throwable)
    fun onSuccess(response: ResponseBody)
}
