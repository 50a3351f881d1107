/*
 * Declares a login call that sends a LoginRequestBody and yields a nullable raw ResponseBody
 * through ApiCall, plus a companion factory that needs three arguments.
 */
package app.repository

import android.content.Context
import app.checkout.LoginRequestBody
import app.common.ApiCall
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.SplashApi
import okhttp3.ResponseBody

interface SplashRepository {

    companion object SplashRepositoryFactory : BaseFactory<SplashRepository>() {
        override fun create(args: Array<Any?>): SplashRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? SplashApi ?: throw IllegalArgumentException("args[1] must be a SplashRepository")
                // Unlike the other factories here, this one also requires a Client.Dao at args[2],
                // so the array needs at least three entries; all three values go to
                // SplashLoginRepositoryImpl.
                val dao = args[2] as? Client.Dao ?: throw IllegalArgumentException("args[2] must be a Client.Dao")
                return SplashLoginRepositoryImpl(context, api, dao)
            } catch (ex: Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }
    }
    fun login(loginRequestBody: LoginRequestBody):ApiCall<ResponseBody?>
}
