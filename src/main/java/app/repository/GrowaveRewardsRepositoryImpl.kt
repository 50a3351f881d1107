/*
 * Wraps each Growave rewards endpoint of GrowaveRewardsApi in an ApiCall, so callers get a request
 * object rather than a ready result. Every method builds an anonymous ApiCall constructed with
 * Dispatchers.Default and Dispatchers.Main. Its suspend execute forwards the caller's arguments
 * plus AppConstants.APP_ID to one API method and awaits the reply. No state is held beyond the
 * injected API, so the methods are independent and may be called in any order.
 */
package app.repository

import app.common.ApiCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.network.GrowaveRewardsApi
import kotlinx.coroutines.Dispatchers

class GrowaveRewardsRepositoryImpl(private val growaveRewardsApi: GrowaveRewardsApi) : GrowaveRewardsRepository {
    /**
     * APP_ID goes last here, after email and ruleType, while the other calls in this class pass it
     * first; the positional order must match each API method's own signature.
     */
    override fun fetchRedeemEarnPoints(
        email: String,
        ruleType: String
    ): ApiCall<RedeemResponse> {
        return object : ApiCall<RedeemResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): RedeemResponse =
                growaveRewardsApi.getRedeemEarnPoints(email, ruleType, AppConstants.APP_ID).await()

        }
    }

    override fun fetchRedeemRewards(
        page: Int,
        email: String
    ): ApiCall<RedeemResponse> {
        return object : ApiCall<RedeemResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): RedeemResponse =
                growaveRewardsApi.loadRedeemRewards(AppConstants.APP_ID, page, email).await()

        }
    }

    override fun earnGrowaveRewards(email: String): ApiCall<EarnGrowaveRewardsResponse> {
        return object : ApiCall<EarnGrowaveRewardsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): EarnGrowaveRewardsResponse =
                growaveRewardsApi.earnGrowaveRewardsAsync(AppConstants.APP_ID, email).await()
        }
    }

    override fun fetchGrowaveRewards(email: String): ApiCall<GrowaveRewardsResponse> {
        return object : ApiCall<GrowaveRewardsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): GrowaveRewardsResponse =
                growaveRewardsApi.getGrowaveRewardsAsync(AppConstants.APP_ID, email).await()
        }
    }

    /**
     * The birthdate string is forwarded exactly as given, with no parsing or checking, and the
     * reply is read as the same GrowaveRewardsResponse type that fetchGrowaveRewards returns.
     */
    override fun updateBirthday(
        email: String,
        birthdate: String
    ): ApiCall<GrowaveRewardsResponse> {
        return object : ApiCall<GrowaveRewardsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): GrowaveRewardsResponse {
                return growaveRewardsApi.updateBirthday(
                    AppConstants.APP_ID, email, birthdate
                ).await()
            }
        }
    }
}
