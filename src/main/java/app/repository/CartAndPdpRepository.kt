/*
 * Declares a repository that posts a checkout request and returns an ApiCall yielding an
 * OrderResponse. Its companion factory builds CartAndPdpRepositoryImpl from untyped arguments.
 */
package app.repository

import android.content.Context
import app.checkout.CheckoutRequestBody
import app.common.ApiCall
import app.factory.InstanceFactory
import com.qualaro.robin.kotlin.data.model.response.OrderResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall

interface CartAndPdpRepository {
    companion object Factory : InstanceFactory<CartAndPdpRepository>() {
        /**
         * Expects args[0] to be a Context and args[1] a CartAndPdpApiCall. A wrong type, or fewer
         * than two arguments, throws inside the try. The catch rethrows it as a RuntimeException
         * that carries only the original message text.
         */
        override fun create(vararg args: Any?): CartAndPdpRepository {
            try {
                val context: Context = when (args[0]) {
                    is Context -> args[0] as Context
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }
                val cartAndPdpApi: CartAndPdpApiCall = when (args[1]) {
                    is CartAndPdpApiCall -> args[1] as CartAndPdpApiCall
                    else -> throw IllegalArgumentException("args[1] must be a ClientRepository")
                }
                return CartAndPdpRepositoryImpl(context, cartAndPdpApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

    fun postShopFlowOcc(
        shopFloOCCRequestBody: CheckoutRequestBody
    ): ApiCall<OrderResponse>

}
