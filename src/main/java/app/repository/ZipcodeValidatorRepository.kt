/*
 * Declares a repository that validates a zipcode and returns an ApiCall of the raw response body.
 * Its companion factory builds ZipcodeValidatorRepositoryImpl from untyped arguments.
 */
package app.repository

import android.content.Context
import app.checkout.ZipcodeValidatorRequest
import app.common.ApiCall
import app.factory.InstanceFactory
import com.qualaro.robin.kotlin.data.network.ZipcodeValidatorApi
import okhttp3.ResponseBody

interface ZipcodeValidatorRepository {
    companion object Factory : InstanceFactory<ZipcodeValidatorRepository>() {
        /**
         * Requires a Context at args[0] and a ZipcodeValidatorApi at args[1]. Failures of either
         * kind become a RuntimeException carrying only the message.
         */
        override fun create(vararg args: Any?): ZipcodeValidatorRepository {
            try {
                val context: Context = when (args[0]) {
                    is Context -> args[0] as Context
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }
                val zipcodeValidatorApi: ZipcodeValidatorApi = when (args[1]) {
                    is ZipcodeValidatorApi -> args[1] as ZipcodeValidatorApi
                    else -> throw IllegalArgumentException("args[1] must be a ZipcodeValidatorRepository")
                }
                return ZipcodeValidatorRepositoryImpl(context, zipcodeValidatorApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

    fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): ApiCall<ResponseBody>

}
