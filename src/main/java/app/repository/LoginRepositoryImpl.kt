/*
 * Turns each login-related request into a new ApiCall whose execute awaits one LoginApi call and
 * returns its raw body. Each call gets Dispatchers.Default as its background context and
 * Dispatchers.Main as its main context. User data is read from UserSession when execute runs, not
 * when the ApiCall is created, so a call built earlier uses whichever user is current when it
 * runs.
 */
package app.repository

import android.content.Context
import app.checkout.LoginWithSocial
import app.checkout.LoginRequestBody
import app.common.ApiCall
import utils.ViewUtils
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.LoginApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class LoginRepositoryImpl(private val context: Context, private val loginApi: LoginApi) : LoginRepository {
    override fun getStoreCredits(): ApiCall<ResponseBody> = object : ApiCall<ResponseBody>(
        backgroundContext = Dispatchers.Default,
        mainContext = Dispatchers.Main
    ) {
        // Sends the app id together with the current user's id as the customer id.
        override suspend fun execute(): ResponseBody =
            loginApi.getStoreCreditsApiAsync(
                appId = AppConstants.APP_ID,
                // the stored user id is decoded before it is sent as the customer id
                customerId = ViewUtils.decode(
                    UserSession.getCurrentUser().id
                )
            ).await()
    }

    override fun tagShopifyUser(): ApiCall<ResponseBody> = object : ApiCall<ResponseBody>(
        backgroundContext = Dispatchers.Default,
        mainContext = Dispatchers.Main
    ) {
        // Here the user id goes out as stored, with no decoding, together with the user's email
        // and the app's version constant.
        override suspend fun execute(): ResponseBody =
            loginApi.tagShopifyUserAsync(
                appId = AppConstants.APP_ID,
                customerId = UserSession.getCurrentUser().id,
                email = UserSession.getCurrentUser().email,
                version = AppConstants.QUALARO_VERSION
            ).await()
    }

    override fun qualaroLogin(qualaroLoginRequestBody: LoginRequestBody): ApiCall<ResponseBody> = object : ApiCall<ResponseBody>(
        backgroundContext = Dispatchers.Default,
        mainContext = Dispatchers.Main
    ) {
        // Sends only the given request body; no app id is added here.
        override suspend fun execute(): ResponseBody =
            loginApi.qualaroLoginAsync(
                qualaroLoginRequestBody = qualaroLoginRequestBody
            ).await()
    }

    override fun loginWithSocial(loginWithSocial: LoginWithSocial): ApiCall<ResponseBody> = object : ApiCall<ResponseBody>(
        backgroundContext = Dispatchers.Default,
        mainContext = Dispatchers.Main
    ) {
        // Pairs the app id with the caller's social login data.
        override suspend fun execute(): ResponseBody =
            loginApi.loginWithSocialAsync(
                appId = AppConstants.APP_ID,
                loginWithSocial = loginWithSocial
            ).await()
    }

    override fun getCountryList(): ApiCall<ResponseBody> = object : ApiCall<ResponseBody>(
        backgroundContext = Dispatchers.Default,
        mainContext = Dispatchers.Main
    ) {
        // Needs no user data, only the app id.
        override suspend fun execute(): ResponseBody =
            loginApi.getCountryListAsync(
                app_id = AppConstants.APP_ID
            ).await()
    }
}
