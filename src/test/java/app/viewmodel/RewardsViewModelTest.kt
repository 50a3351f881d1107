/*
 * Drives RewardsViewModel against the ServerTest server through a real Retrofit client. The tests
 * check three things: a store-credit retrieval lowers the balance that a later rewards read
 * returns, an amount above the balance comes back as an HTTP 422 failure, and with no connection
 * the call fails before any request reaches the server.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkout.RetrieveStoreCreditsRequest
import app.repository.RewardsRepository
import com.qualaro.robin.kotlin.data.model.response.StoreCreditsResponse
import com.qualaro.robin.kotlin.data.network.RewardsApi
import network.HttpClientProvider
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class RewardsViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        RewardsViewModel(RewardsRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(RewardsApi::class.java))))
    }

    /**
     * Both callbacks end the wait. Success passes the response body parsed as a JSONObject and
     * failure passes the Throwable, so each caller casts the returned Any to the outcome it
     * expects.
     */
    private fun retrieve(amount: Double): Any = await { done ->
        viewModel.getStoreCredits("demo-app", "1001", RetrieveStoreCreditsRequest(amount), { done(JSONObject(it.string())) }, { done(it) })
    }

    @Test
    fun retrievedCreditIsTakenFromTheBalance() {
        assertEquals(15.0, (retrieve(10.0) as JSONObject).getDouble("balance"), 0.001)
        // The second read goes through getRewards, so a balance of 15.0 here shows the server kept
        // the value the retrieval reported rather than only echoing it.
        val credits = await<Any> { done -> viewModel.getRewards("demo-app", "1001", { done(it) }, { done(it) }) } as StoreCreditsResponse
        assertEquals(15.0, credits.balance!!, 0.001)
    }

    @Test
    fun moreThanTheBalanceIsRefused() {
        assertEquals(422, (retrieve(40.0) as HttpException).code())
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()
        assertEquals("NO INTERNET CONNECTION", (retrieve(1.0) as Throwable).message)
        assertEquals(0, server.requests.size)
    }
}
