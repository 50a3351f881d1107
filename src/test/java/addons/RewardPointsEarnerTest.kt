/*
 * Signs in a customer with the loyalty program on, earns "birthday" points, and waits until the
 * server has seen the earn call. It then reads the profile through CustomerViewModel and expects
 * 220 points. The global loyalty flag and the user are reset at the end of the test body.
 */
package addons

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.CustomerViewModel
import com.qualaro.model.AppConfig
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.model.response.CustomerProfileResponse
import com.qualaro.robin.kotlin.data.network.CustomerApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.CustomerRepository

@RunWith(RobolectricTestRunner::class)
class RewardPointsEarnerTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun earnedPointsShowOnTheNextProfileRead() {
        AppConfig.loyaltyProgramEnabled = true
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann Lee", "token"))
        RewardPointsEarner.earnRewardPoints("birthday")
        // The earn call gives no callback here, so a background thread polls the server's hit
        // count every 5 ms until the request has arrived.
        await<Int> { done -> Thread { while (server.hits("/v4/rewardearnpoints") == 0) Thread.sleep(5); done(1) }.start() }
        val customers = CustomerViewModel(CustomerRepository.create(context, HttpClientProvider.buildRetrofit().create(CustomerApi::class.java)))
        // The same `done` receives success and failure. A failure result makes the cast throw,
        // which fails the test.
        val profile = await<Any> { done -> customers.fetchCustomerProfile("ann@example.com", done, done) } as CustomerProfileResponse
        assertEquals(220, profile.points)
        UserSession.setCurrentUser(null)
        AppConfig.loyaltyProgramEnabled = false
    }
}
