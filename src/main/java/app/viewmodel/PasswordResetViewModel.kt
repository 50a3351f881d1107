package app.viewmodel

import analytics.EventSource
import androidx.lifecycle.ViewModel
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import com.qualaro.robin.kotlin.networkState
import app.common.ErrorLogger
import app.config.LogLevel
import app.config.Screen
import network.PasswordResetApi
import org.json.JSONObject

class PasswordResetViewModel : ViewModel() {

    /**
     * Success hands back the raw Storefront mutation response; the caller has to check it for user
     * errors itself.
     */
    fun resetPassword(
            email: String,
            onResetPasswordCallSuccess: (GraphResponse<Storefront.Mutation>) -> Unit,
            onResetPasswordCallFailure: (String?) -> Unit
    ) {
        if (networkState.isConnected()) {
            PasswordResetApi.resetPassword(email, onComplete = {
                onResetPasswordCallSuccess(it)
            }, onFailure = {
                val params = JSONObject()
                params.put("error", it)
                ErrorLogger.log(Screen.RESET_PASSWORD.key, Screen.RESET_PASSWORD.key, params, LogLevel.ERROR, EventSource.SHOPIFY_SDK)
                onResetPasswordCallFailure(it)
            })
        } else {
            onResetPasswordCallFailure(Throwable("NO INTERNET CONNECTION").message)
        }
    }
}
