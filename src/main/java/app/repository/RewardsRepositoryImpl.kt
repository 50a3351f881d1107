/*
 * Implements RewardsRepository with anonymous ApiCall objects built with Dispatchers.IO and
 * Dispatchers.Main, whose execute forwards the caller's ids to RewardsApi and awaits the reply.
 */
package app.repository

import android.content.Context
import app.checkout.RetrieveStoreCreditsRequest
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.StoreCreditsResponse
import com.qualaro.robin.kotlin.data.network.RewardsApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class RewardsRepositoryImpl(
    private val context: Context,
    private val rewardsApi: RewardsApi
) : RewardsRepository {
    /**
     * Both ids are passed straight through, with no market country or app constant added.
     */
    override fun getStoreCredits(appId: String, customerId: String): ApiCall<StoreCreditsResponse> {
        return object : ApiCall<StoreCreditsResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): StoreCreditsResponse {
                // Unlike retriveStoreCredit, this result is parsed into a StoreCreditsResponse
                // rather than left as a raw body.
                return rewardsApi.getStoreCredits(appId,customerId).await()
            }
        }
    }

    /**
     * The request body is sent together with appId and customerId; the raw response body is
     * returned unparsed.
     */
    override fun retriveStoreCredit(appId: String, customerId: String, retriveStoreCredits: RetrieveStoreCreditsRequest):ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return rewardsApi.retriveStoreCredit(appId,customerId,retriveStoreCredits).await()
            }
        }
    }

}
