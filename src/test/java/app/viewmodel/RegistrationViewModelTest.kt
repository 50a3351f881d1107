/*
 * Tests RegistrationViewModel's reward points, country codes, app-user and storefront
 * registration, and the offline check. The current user is global UserSession state: some tests
 * set it, registration is expected to set it, and it is cleared after each test. register() turns
 * both outcomes into a String, the body text or "error: " with the message. The reward-points test
 * polls the main looper, because its result only shows up on the user object.
 */
package app.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.checkout.QualaroRegisterRequest
import app.repository.RegisterRepository
import app.response.CountryCodeResponse
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.RegisterApi
import network.HttpClientProvider
import network.PasswordResetApi
import network.ServerTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import network.goOffline
import utils.ViewUtils

@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        RegistrationViewModel(RegisterRepository.create(context, HttpClientProvider.buildRetrofit().create(RegisterApi::class.java)))
    }

    /**
     * Registration and login change the global current user, so it is reset after each test.
     */
    @After
    fun signOut() = UserSession.setCurrentUser(null)

    /**
     * The same name, password and phone are sent every time, and only the email changes.
     */
    private fun register(email: String): String = await { done ->
        viewModel.registerAppUser(QualaroRegisterRequest("demo-app", "Cy", "Dee", email, "secret9", "5550199"),
            { done(it!!.string()) }, { done("error: ${it.message}") })
    }

    @Test
    fun rewardPointsOfTheSignedInCustomerAreStored() {
        val user = UserSession("Z2lkOi8vc2hvcGlmeS9DdXN0b21lci8xMDAx", "ann@example.com", "Ann Lee", "token")
        UserSession.setCurrentUser(user)

        // fetchRewardPoints has no callback, so the test polls the user object below instead of
        // awaiting a result.
        viewModel.fetchRewardPoints()
        val deadline = System.currentTimeMillis() + 10_000
        // Runs main-looper tasks and sleeps 5 ms until the points change from 0 or 10 seconds
        // pass. If 0 were the real balance, the loop would wait the full 10 seconds.
        while (user.currentRewardPoints == 0f && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals(120f, user.currentRewardPoints)
    }

    @Test
    fun countryCodesForThePhoneField() {
        val codes = await<Any> { done -> viewModel.fetchCountryCodes({ done(it) }, { done(it) }) } as CountryCodeResponse
        assertEquals(listOf("+1", "+44", "+91"), codes.countryCodes.map { it.dialCode })
    }

    @Test
    fun appUserIsRegisteredOnce() {
        assertEquals("1002", JSONObject(register("cy@example.com")).getJSONObject("customer").getString("id"))
        // The same email in a different case gives 409, so the server compares emails without
        // regard to case.
        assertEquals("error: HTTP 409 Conflict", register("CY@example.com"))
        PasswordResetApi.loginWithPassword("cy@example.com", "secret9", {}, { throw it })
        // After a password login with the new account, the current user's id, decoded, is expected
        // to be 1002.
        assertEquals("1002", ViewUtils.decode(UserSession.getCurrentUser().id))
    }

    @Test
    fun storefrontUserIsRegisteredAndSignedIn() {
        val user = await<Any> { done ->
            viewModel.registerShopifyUser("Di", "Eve", "di@example.com", "secret5", "", { done(it!!) }, { done(it) })
        } as UserSession

        assertEquals("di@example.com", user.email)
        // The returned session must also be the one now set as the current user.
        assertEquals(user, UserSession.getCurrentUser())
    }

    @Test
    fun offlineRegistrationFailsAtOnceWithoutARequest() {
        goOffline()

        assertEquals("error: NO INTERNET CONNECTION", register("cy@example.com"))
        assertEquals(0, server.requests.size)
    }
}
