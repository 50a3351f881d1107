/*
 * Implements AccountRepository by wrapping each API request in an anonymous ApiCall built with
 * Dispatchers.IO and Dispatchers.Main, whose execute suspends on the API's await() and returns its
 * result.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.common.AppHelper
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.model.response.QrCodeResponse
import com.qualaro.robin.kotlin.data.network.MyAccountApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class AccountRepositoryImpl(
    private val context: Context,
    private val myAccountApi: MyAccountApi
) : AccountRepository {



    override fun getQrCode(): ApiCall<QrCodeResponse> {
        return object : ApiCall<QrCodeResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): QrCodeResponse {
                // The email is read from UserSession when execute runs, not when getQrCode is
                // called.
                return myAccountApi.getQrCodeAsync(UserSession.getCurrentUser().email).await()
            }
        }
    }

    override fun getOrders(): ApiCall<ResponseBody?> {
        return object : ApiCall<ResponseBody?>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                // The country is AppHelper.getMarketCountry() only when
                // AppConfig.shopifyMarketsEnabled is true; otherwise null is sent.
                return myAccountApi.getOrdersAsync(AppConstants.APP_ID, UserSession.getCurrentUser().id, if (AppConfig.shopifyMarketsEnabled) AppHelper.getMarketCountry() else null).await()
            }
        }
    }
}
