/*
 * Implements reorder lookups over ReOrderApi on Dispatchers.IO. The order-list call is an
 * anonymous ApiCall. The availability check uses the nested AvailableProductCall, which reaches
 * the API through the repository it is given.
 */
package app.repository

import app.common.ApiCall
import app.common.AppHelper
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

class ReOrderRepositoryImpl(private val reOrderApi: ReOrderApi) : ReOrderRepository {

    override fun fetchReOrderList(orderId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody {
                // The market country is only sent when Shopify Markets is enabled
                val storeCountry = if (AppConfig.shopifyMarketsEnabled) {
                    AppHelper.getMarketCountry()
                } else {
                    null
                }
                // The app id comes from AppConstants.APP_ID, not from the caller.
                return reOrderApi.getReOrderListAsync(AppConstants.APP_ID, orderId, storeCountry).await()
            }
        }
    }

    override fun getAvailableProduct(url: String, obj: JSONObject): ApiCall<ResponseBody> {
        return AvailableProductCall(obj, this, url, Dispatchers.IO, Dispatchers.Main)
    }

    /**
     * Keeps the JSONObject itself, not its text, so changes made to obj after getAvailableProduct
     * returns but before execute runs are included in the body.
     */
    private class AvailableProductCall(
        private val obj: JSONObject,
        private val repository: ReOrderRepositoryImpl, private val url: String,
        dispatcher: CoroutineDispatcher,
        mainDispatcher: MainCoroutineDispatcher
    ) : ApiCall<ResponseBody>(dispatcher, mainDispatcher) {

        @Suppress("BlockingMethodInNonBlockingContext")
        override suspend fun execute(): ResponseBody {
            val body= RequestBody.create("application/json".toMediaTypeOrNull(), obj.toString())
            // reOrderApi is private to ReOrderRepositoryImpl but is reachable here because this
            // class is nested inside it.
            return repository.reOrderApi.getAvailableProductAsync(url, body).await()
        }
    }

}
