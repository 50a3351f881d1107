/*
 * Runs the rewards repository through a points cycle against the test server. Setting a birthday
 * gives a balance, the earn rules report which are done, redeeming a discount spends points, and
 * page 2 of rewards ends the paging. A second test checks that a malformed birth date and a
 * redemption once points run short both fail.
 */
package app.repository

import app.common.ApiCall
import com.qualaro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.network.GrowaveRewardsApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class GrowaveRewardsRepositoryTest : ServerTest() {
    /**
     * Built from the implementation class with a fresh Retrofit service, lazily so it is created
     * inside each test.
     */
    private val repository by lazy { GrowaveRewardsRepositoryImpl(HttpClientProvider.buildRetrofit().create(GrowaveRewardsApi::class.java)) }
    private val email = "ann@example.com"

    private fun <T> ApiCall<T>.result(): Any = await { done -> subscribe({ done(it) }, { done(it as Any) }) }

    @Test
    fun birthdayEarnsPointsThatARewardIsRedeemedWith() {
        // After the birthday the balance is 550, and redeeming discount_5 leaves 450, so that
        // redemption costs 100.
        assertEquals(550, (repository.updateBirthday(email, "1990-04-02").result() as GrowaveRewardsResponse).points)
        val earn = repository.earnGrowaveRewards(email).result() as EarnGrowaveRewardsResponse
        // Rules come back in order: the first done, the second not.
        assertEquals(listOf(true, false), earn.rules!!.map { it.done })
        val redeemed = repository.fetchRedeemEarnPoints(email, "discount_5").result() as RedeemResponse
        assertEquals("GW-DISCOUNT_5-450" to 450, redeemed.code to redeemed.points)
        assertEquals(450, (repository.fetchGrowaveRewards(email).result() as GrowaveRewardsResponse).points)
        // Page 2 is the last page: one free_shipping reward and hasNextPage false.
        val lastPage = repository.fetchRedeemRewards(2, email).result() as RedeemResponse
        assertEquals(listOf("free_shipping"), lastPage.rewards!!.map { it.ruleType })
        assertEquals(false, lastPage.hasNextPage)
    }

    @Test
    fun badBirthdateAndTooFewPointsFail() {
        // The dashed year-first date above is accepted; this slash-separated form gets 400.
        assertEquals(400, (repository.updateBirthday(email, "02/04/1990").result() as HttpException).code())
        // Two discount_10 redemptions are made without checking their results; the third is
        // refused with 422 for too few points.
        repository.fetchRedeemEarnPoints(email, "discount_10").result()
        repository.fetchRedeemEarnPoints(email, "discount_10").result()
        assertEquals(422, (repository.fetchRedeemEarnPoints(email, "discount_10").result() as HttpException).code())
    }
}
