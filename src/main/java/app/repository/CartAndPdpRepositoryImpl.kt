/*
 * Implements the checkout post by wrapping CartAndPdpApiCall.postShopFlowOCCAsync in an ApiCall.
 */
package app.repository

import android.content.Context
import app.checkout.CheckoutRequestBody
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.OrderResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import kotlinx.coroutines.Dispatchers

class CartAndPdpRepositoryImpl(
    context: Context,
    private val cartAndPdpApi: CartAndPdpApiCall
) :
    CartAndPdpRepository {

    override fun postShopFlowOcc(shopFloOCCRequestBody: CheckoutRequestBody): ApiCall<OrderResponse> {
        return object : ApiCall<OrderResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * The request body is captured by the anonymous object and sent only when execute()
             * runs. The awaited OrderResponse is the result.
             */
            override suspend fun execute() =
                cartAndPdpApi.postShopFlowOCCAsync(shopFloOCCRequestBody).await()
        }
    }

}
