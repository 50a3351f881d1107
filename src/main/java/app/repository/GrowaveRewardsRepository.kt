/*
 * Declares the rewards calls, each keyed by an e-mail. They fetch earn or redeem points by rule
 * type, fetch redeemable rewards page by page, earn rewards, fetch the rewards, and set a
 * birthday. Each returns an ApiCall rather than a result.
 */
package app.repository

import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse

interface GrowaveRewardsRepository {
    fun fetchRedeemEarnPoints(email: String, ruleType: String): ApiCall<RedeemResponse>
    fun fetchRedeemRewards(page: Int, email: String): ApiCall<RedeemResponse>
    fun earnGrowaveRewards(email: String): ApiCall<EarnGrowaveRewardsResponse>
    fun fetchGrowaveRewards(email: String): ApiCall<GrowaveRewardsResponse>
    fun updateBirthday(email: String, birthdate: String): ApiCall<GrowaveRewardsResponse>
}
