/*
 * Declares the account calls for store credits, user tagging, country codes and registration. A
 * companion factory type-checks a Context and a RegisterApi in the first two arguments and builds
 * RegisterRepositoryImpl from the API.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.checkout.QualaroRegisterRequest
import app.response.CountryCodeResponse
import app.service.ServiceFactory
import com.qualaro.robin.kotlin.data.network.RegisterApi
import okhttp3.ResponseBody

interface RegisterRepository {

    fun fetchStoreCredits(): ApiCall<ResponseBody>

    fun tagShopifyUser(): ApiCall<ResponseBody>

    fun fetchMobileCountryCode(): ApiCall<CountryCodeResponse>

    /**
     * Both the call and its result are nullable in this signature; RegisterRepositoryImpl narrows
     * the return to a non-null ApiCall.
     */
    fun registerQualaroUser(qualaroRegisterRequestBody: QualaroRegisterRequest):ApiCall<ResponseBody?>?

    companion object : ServiceFactory<RegisterRepository>() {
        override fun create(vararg args: Any): RegisterRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                val context = args[0] as Context
                if (args[1] !is RegisterApi) {
                    throw IllegalArgumentException("args[1] must be a RegisterRepository")
                }
                val registerApi = args[1] as RegisterApi
                return RegisterRepositoryImpl(registerApi)
            } catch (e: Exception) {
                // Errors come back as a RuntimeException with only the message.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
