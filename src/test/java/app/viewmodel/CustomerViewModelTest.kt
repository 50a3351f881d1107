/*
 * Tests CustomerViewModel lookups by email and id, profile fields, point redemption with client
 * caching switched on, birthdate validation and the offline check. call() runs a view-model method
 * as an extension lambda and passes done as both its success and its error callback, so every
 * result is either a response or a Throwable and each test casts it. Client caching is global
 * AppConfig state: it is switched on inside one test and switched off again in a finally block.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.data.model.response.CustomerByEmailResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerProfileResponse
import com.qualaro.robin.kotlin.data.model.response.CustomerResponse
import com.qualaro.robin.kotlin.data.network.CustomerApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.CustomerRepository
import retrofit2.HttpException
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class CustomerViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        CustomerViewModel(CustomerRepository.create(context, HttpClientProvider.buildRetrofit().create(CustomerApi::class.java)))
    }

    /**
     * The lambda has CustomerViewModel as its receiver, so tests can write fetchX(..., it, it) and
     * call the view model's methods directly.
     */
    private fun call(start: CustomerViewModel.(done: (Any) -> Unit) -> Unit): Any = await { done -> viewModel.start(done) }

    /**
     * The cast fails the test if the profile call ended with an error.
     */
    private fun profile() = call { fetchCustomerProfile("ann@example.com", it, it) } as CustomerProfileResponse

    @Test
    fun customerIsFoundByEmail() {
        // The email is written in mixed case and must still find customer 1001; for an unknown
        // email a response is returned with exists set to false.
        assertEquals("1001", (call { fetchCustomerByEmail("Ann@example.com", it, it) } as CustomerByEmailResponse).customerId)
        assertEquals(false, (call { fetchCustomerByEmail("nobody@example.com", it, it) } as CustomerByEmailResponse).exists)
    }

    @Test
    fun profileHoldsPhoneBirthdateAndPoints() {
        val profile = profile()
        assertEquals(listOf("+15550100", "1990-04-12", 120), listOf(profile.phone, profile.birthdate, profile.points))
    }

    @Test
    fun customerByIdMustMatchTheEmail() {
        assertEquals("Ann", (call { fetchCustomerById(1001, "ann@example.com", it, it) } as CustomerResponse).firstName)
        assertEquals("HTTP 404 Not Found", (call { fetchCustomerById(1002, "ann@example.com", it, it) } as Throwable).message)
    }

    @Test
    fun redeemedRulePointsAreAddedToTheBalanceAndNotReadFromTheCache() {
        // Client caching for 60 seconds is switched on, so the second profile() below would return
        // the cached 120 if a redemption did not bypass or refresh the cache.
        AppConfig.newAddonObject.clientCaching.android.enabled = true
        AppConfig.newAddonObject.clientCaching.android.cacheInSeconds = 60
        try {
            assertEquals(120, profile().points)
            // Redeeming leave_review adds 50 points: 120 + 50 = 170.
            assertEquals(170, (call { redeemEarnPoints("ann@example.com", "leave_review", it, it) } as CustomerResponse).points)
            assertEquals(170, profile().points)
        } finally {
            // AppConfig is shared by all tests, so caching is switched off even when an assertion
            // fails. cacheInSeconds keeps the value 60.
            AppConfig.newAddonObject.clientCaching.android.enabled = false
        }
    }

    @Test
    fun birthdateIsUpdatedWhenValid() {
        // A day/month/year date is refused with 422, and only the year-month-day form is stored.
        assertEquals(422, (call { updateBirthdate("ann@example.com", "20/05/1991", it, it) } as HttpException).code())
        call { updateBirthdate("ann@example.com", "1991-05-20", it, it) }
        assertEquals("1991-05-20", profile().birthdate)
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        // Offline, the call fails with this message, and the server count below shows that no HTTP
        // request was made.
        assertEquals("NO INTERNET CONNECTION", (call { fetchCustomerProfile("ann@example.com", it, it) } as Throwable).message)
        assertEquals(0, server.requests.size)
    }
}
