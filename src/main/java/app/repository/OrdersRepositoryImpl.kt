/*
 * Implements OrdersRepository with anonymous ApiCall objects built with Dispatchers.IO and
 * Dispatchers.Main. Each execute calls MyOrdersApi and awaits its response body, adding a market
 * country when AppConfig.shopifyMarketsEnabled is set.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.common.AppHelper
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class OrdersRepositoryImpl(
    private val context: Context,
    private val myOrdersApi: MyOrdersApi
) : OrdersRepository {

    override fun getReOrderList(orderId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // The app key comes from AppConstants.APP_ID here, whereas getOrders uses the
                // appId its caller passes.
                return myOrdersApi.getReOrderListAsync(
                    appKey = AppConstants.APP_ID,
                    orderId = orderId,
                    country = if (AppConfig.shopifyMarketsEnabled) AppHelper.getMarketCountry() else null
                ).await()
            }
        }
    }

    override fun getOrders(appId: String, customerId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // With markets disabled the third argument is null; with them enabled it is
                // whatever AppHelper.getMarketCountry() returns at the moment execute runs.
                return myOrdersApi.getOrdersAsync(appId, customerId,if (AppConfig.shopifyMarketsEnabled) AppHelper.getMarketCountry() else null).await()
            }
        }
    }



}
