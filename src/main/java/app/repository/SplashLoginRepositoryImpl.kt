/*
 * Implements SplashRepository's login by wrapping SplashApi.splashLoginAsync in an ApiCall that
 * returns the raw response body.
 */
package app.repository

import android.content.Context
import app.checkout.LoginRequestBody
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.SplashApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class SplashLoginRepositoryImpl(
    private val context: Context,
    private val splashApi: SplashApi,
    private val clientDao: Client.Dao
) : SplashRepository {

    override fun login(loginRequestBody: LoginRequestBody): ApiCall<ResponseBody> {

        return object : ApiCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * The login body is sent only when execute() runs. The result stays an unparsed
             * ResponseBody.
             */
            override suspend fun execute() =
                splashApi.splashLoginAsync(loginRequestBody).await()
        }
    }
}
