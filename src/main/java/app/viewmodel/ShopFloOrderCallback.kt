/*
 * Receives the outcome of an order call: the OrderResponse, or the failure.
 */
package app.viewmodel

import com.qualaro.robin.kotlin.data.model.response.OrderResponse

interface ShopFloOrderCallback {
    fun onSuccess(orderResponse: OrderResponse)
    fun onError(throwable: Throwable)
}
