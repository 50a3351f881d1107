/*
 * Validates a zipcode by wrapping ZipcodeValidatorApi.validateZipcode in an ApiCall.
 */
package app.repository

import android.content.Context
import app.checkout.ZipcodeValidatorRequest
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.network.ZipcodeValidatorApi
import okhttp3.ResponseBody

class ZipcodeValidatorRepositoryImpl(
    private val context: Context,
    private val zipcodeValidatorApi: ZipcodeValidatorApi
) : ZipcodeValidatorRepository {

    override fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): ApiCall<ResponseBody> {

        // Unlike the other repositories, no dispatchers are passed here, so ApiCall's no-argument
        // construction applies.
        return object : ApiCall<ResponseBody>() {
            override suspend fun execute() =
                zipcodeValidatorApi.validateZipcode(zipcodeValidatorRequest).await()
        }
    }


}
