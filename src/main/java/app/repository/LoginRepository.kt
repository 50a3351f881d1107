/*
 * Declares the login-related calls, each returning an ApiCall of a raw response body. Its factory
 * builds the implementation from loosely typed arguments.
 */
package app.repository

import android.content.Context
import app.checkout.LoginWithSocial
import app.checkout.LoginRequestBody
import app.common.ApiCall
import app.factory.Factory
import com.qualaro.robin.kotlin.data.network.LoginApi
import okhttp3.ResponseBody

interface LoginRepository {
    fun getStoreCredits(): ApiCall<ResponseBody>
    fun tagShopifyUser(): ApiCall<ResponseBody>
    fun qualaroLogin(qualaroLoginRequestBody: LoginRequestBody): ApiCall<ResponseBody>
    fun loginWithSocial(loginWithSocial: LoginWithSocial): ApiCall<ResponseBody>
    fun getCountryList(): ApiCall<ResponseBody>

    companion object LoginFactory : Factory<LoginRepository>() {
        // Expects args[0] to be a Context and args[1] a LoginApi, in that order. Any failure,
        // including a wrong type or fewer than two args, ends as a RuntimeException that carries
        // only the message, so the original exception type and cause are lost.
        override fun create(vararg args: Any?): LoginRepository {
            return try {
                if (args[0] is Context) {
                    val context = args[0] as Context
                    if (args[1] is LoginApi) {
                        val api = args[1] as LoginApi
                        return LoginRepositoryImpl(context, api)
                    } else {
                        throw IllegalArgumentException("args[1] must be a LoginRepository")
                    }
                } else {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
