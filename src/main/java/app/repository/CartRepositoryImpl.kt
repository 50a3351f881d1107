/*
 * Implements the cart repository over CartApi. Each method wraps one CartApi request in an ApiCall
 * without starting it, so nothing goes over the network until execute runs. Because the request is
 * kept as a lambda, every execute asks CartApi for a fresh Deferred and awaits it. An exception
 * from the request is rethrown by await out of execute.
 */
package app.repository

import app.cart.StackDiscountRequest
import app.checkout.CustomDeliveryCheckoutData
import app.checkout.CustomDeliveryRequest
import app.checkout.RouteProductRequest
import app.common.ApiCall
import app.delivery.PrivateDeliveryResponse
import app.discount.StackDiscountResponse
import com.qualaro.robin.kotlin.data.network.CartApi
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody

class CartRepositoryImpl(private val cartApi: CartApi) : CartRepository {

    /**
     * Uses ApiCall's default constructor, unlike CollectionRepositoryImpl, which passes
     * Dispatchers.IO and Dispatchers.Main.
     */
    private fun <T> call(request: () -> Deferred<T>) = object : ApiCall<T>() {
        override suspend fun execute(): T = request().await()
    }

    override fun postCustomDelivery(customDeliveryRequest: CustomDeliveryRequest): ApiCall<ResponseBody> =
        call { cartApi.postCustomDeliveryAsync(customDeliveryRequest) }

    override fun fetchServiceOptions(appId: String, serviceOption: String): ApiCall<PrivateDeliveryResponse> =
        call { cartApi.fetchServiceOptionsAsync(appId, serviceOption) }

    override fun postRouteProduct(appId: String, routeProductRequest: RouteProductRequest): ApiCall<ResponseBody> =
        call { cartApi.postRouteProductAsync(appId, routeProductRequest) }

    override fun fetchStackDiscount(appid: String, stackDiscountRequest: StackDiscountRequest): ApiCall<StackDiscountResponse> =
        call { cartApi.fetchStackDiscountAsync(appid, stackDiscountRequest) }

    override fun postCustomDeliveryCheckout(customDeliveryCheckoutData: CustomDeliveryCheckoutData): ApiCall<ResponseBody> =
        call { cartApi.postCustomDeliveryCheckoutAsync(customDeliveryCheckoutData) }
}
