/*
 * Implements the account calls by wrapping RegisterApi requests in ApiCall objects given
 * Dispatchers.IO and Dispatchers.Main. The store-credit and tagging calls read the current user
 * from UserSession when execute runs, so a user must be set at that moment rather than when the
 * call is created.
 */
package app.repository

import app.common.ApiCall
import app.checkout.QualaroRegisterRequest
import app.response.CountryCodeResponse
import utils.ViewUtils
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.RegisterApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

internal class RegisterRepositoryImpl(private val registerApi: RegisterApi) : RegisterRepository {
    override fun fetchStoreCredits(): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody {
                // The stored user id is passed through ViewUtils.decode before sending, whereas
                // tagShopifyUser sends the id as stored.
                val customerId = ViewUtils.decode(UserSession.getCurrentUser().id)
                return registerApi.getStoreCreditsApiAsync(AppConstants.APP_ID, customerId).await()
            }
        }
    }

    override fun tagShopifyUser(): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {

            /**
             * Calls UserSession.getCurrentUser twice, once for the id and once for the email, and
             * appends QUALARO_VERSION.
             */
            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody =
                registerApi.tagShopifyUserAsync(
                    AppConstants.APP_ID, UserSession.getCurrentUser().id,
                    UserSession.getCurrentUser().email,
                    AppConstants.QUALARO_VERSION
                ).await()
        }
    }

    /**
     * Needs only the app id, so it does not depend on a signed-in user.
     */
    override fun fetchMobileCountryCode(): ApiCall<CountryCodeResponse> {
        return object : ApiCall<CountryCodeResponse>(Dispatchers.IO, Dispatchers.Main) {

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): CountryCodeResponse =
                registerApi.getMobileCountryCodeApiAsync(AppConstants.APP_ID)
                    .await()
        }
    }

    /**
     * Sends the caller's request body unchanged, with no app id added here.
     */
    override fun registerQualaroUser(qualaroRegisterRequestBody: QualaroRegisterRequest) : ApiCall<ResponseBody?> {
        return object : ApiCall<ResponseBody?>(Dispatchers.IO, Dispatchers.Main) {

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): ResponseBody? =
                registerApi.qualaroRegisterAsync(qualaroRegisterRequestBody).await()
        }
    }
}
