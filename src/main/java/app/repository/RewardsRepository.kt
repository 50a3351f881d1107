/*
 * Declares a store credits lookup and a store credit retrieval, each keyed by app id and customer
 * id and returned as an ApiCall. A companion factory builds RewardsRepositoryImpl from a Context
 * at args[0] and a RewardsApi at args[1].
 */
package app.repository

import android.content.Context
import app.checkout.RetrieveStoreCreditsRequest
import app.common.ApiCall
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.model.response.StoreCreditsResponse
import com.qualaro.robin.kotlin.data.network.RewardsApi
import okhttp3.ResponseBody

interface RewardsRepository {

    companion object RewardsRepositoryFactory : BaseFactory<RewardsRepository>() {
        override fun create(args: Array<Any?>): RewardsRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? RewardsApi ?: throw IllegalArgumentException("args[1] must be a RewardsRepository")
                return RewardsRepositoryImpl(context, api)
            } catch (ex: Exception) {
                // A missing or wrongly typed argument is reported as a RuntimeException whose text
                // is the caught message.
                throw RuntimeException(ex.message.toString())
            }
        }
    }
    fun getStoreCredits(appId: String, customerId: String):ApiCall<StoreCreditsResponse>
    fun retriveStoreCredit(appId: String, customerId: String, retriveStoreCredits: RetrieveStoreCreditsRequest):ApiCall<ResponseBody>

}
