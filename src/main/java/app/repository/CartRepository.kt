/*
 * Declares the cart calls: custom delivery, service options, route product, stacked discount and
 * custom delivery checkout. Each returns an ApiCall for the caller to run. A companion factory
 * builds CartRepositoryImpl from untyped arguments.
 */
package app.repository

import app.cart.StackDiscountRequest
import app.checkout.CustomDeliveryCheckoutData
import app.checkout.CustomDeliveryRequest
import app.checkout.RouteProductRequest
import app.common.ApiCall
import app.delivery.PrivateDeliveryResponse
import app.discount.StackDiscountResponse
import app.factory.InstanceFactory
import com.qualaro.robin.kotlin.data.network.CartApi
import okhttp3.ResponseBody

interface CartRepository {
    companion object Factory : InstanceFactory<CartRepository>() {
        /**
         * Only args[1] is read, and it must be a CartApi. Even so, the caller must pass at least
         * two arguments. Indexing 1 on a shorter array throws, and the catch converts that, like a
         * wrong type, into a RuntimeException holding only the message.
         */
        override fun create(vararg args: Any?): CartRepository {
            try {
                val cartApi: CartApi = when (args[1]) {
                    is CartApi -> args[1] as CartApi
                    else -> throw IllegalArgumentException("args[1] must be a CartRepository")
                }
                // Unlike the other factories, no Context is forwarded to the implementation.
                return CartRepositoryImpl( cartApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

    fun postCustomDelivery(customDeliveryRequest: CustomDeliveryRequest):
            ApiCall<ResponseBody>

    fun fetchServiceOptions(appId: String, serviceOption: String):
            ApiCall<PrivateDeliveryResponse>

    fun postRouteProduct(
        appId: String,
        routeProductRequest:
        RouteProductRequest
    ): ApiCall<ResponseBody>

    fun fetchStackDiscount(
        appid: String,
        stackDiscountRequest: StackDiscountRequest
    ): ApiCall<StackDiscountResponse>

    fun postCustomDeliveryCheckout(customDeliveryCheckoutData: CustomDeliveryCheckoutData): ApiCall<ResponseBody>

}
