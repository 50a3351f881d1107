/*
 * Tests the login repository against the stub server that ServerTest provides, covering password
 * login, social login, store credits and user tagging. Each test sends one or two calls through
 * run(), which turns the asynchronous ApiCall into a plain value: a parsed JSONObject on success,
 * or the Throwable on failure. Some tests first call registerCustomer, and the id they expect,
 * 1002, is the one they expect the stub server to give that customer. UserSession is global, so it
 * is cleared after every test to keep one test's signed-in user out of the next.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.checkout.LoginRequestBody
import app.checkout.LoginWithSocial
import app.common.ApiCall
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.data.network.LoginApi
import network.HttpClientProvider
import network.ServerTest
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest : ServerTest() {
    /**
     * Built lazily on first use inside a test, so the Retrofit client is made only after
     * ServerTest has set up the server for that test.
     */
    private val repository by lazy {
        LoginRepository.create(ApplicationProvider.getApplicationContext(), HttpClientProvider.buildRetrofit().create(LoginApi::class.java))
    }

    /**
     * ApiCall.subscribe takes the error callback first and the success callback second. A
     * Throwable is passed on as it is, and a success body is read once and parsed into a
     * JSONObject. Tests tell the two outcomes apart by casting the result.
     */
    private fun run(call: ApiCall<ResponseBody>): Any = await { done ->
        call.subscribe({ done(it) }, { done(JSONObject(it.string())) })
    }

    /**
     * UserSession holds a global current user, so it has to be reset here or later tests would
     * start signed in.
     */
    @After
    fun signOut() = UserSession.setCurrentUser(null)

    @Test
    fun passwordLoginAnswersWithTheRegisteredCustomer() {
        // The customer is registered with this password first, so the login below matches a stored
        // account.
        registerCustomer("cy@example.com", "secret9")
        val reply = run(repository.qualaroLogin(LoginRequestBody("demo-app", "cy@example.com", "secret9"))) as JSONObject
        assertEquals("1002", reply.getJSONObject("customer").getString("id"))
    }

    @Test
    fun wrongPasswordReachesTheErrorCallback() {
        val error = run(repository.qualaroLogin(LoginRequestBody("demo-app", "ann@example.com", "nope"))) as Throwable
        assertEquals("HTTP 401 Unauthorized", error.message)
    }

    @Test
    fun socialLoginCreatesTheCustomerOnce() {
        val login = LoginWithSocial("google", "google-token", "bo@example.com", "Bo", "Chan")
        // The same social login is sent twice. The server creates the customer on the first call
        // and returns the same customer, id 1002, on the second.
        val first = run(repository.loginWithSocial(login)) as JSONObject
        val again = run(repository.loginWithSocial(login)) as JSONObject

        assertEquals(true, first.getBoolean("created"))
        assertEquals(false, again.getBoolean("created"))
        assertEquals("1002", again.getJSONObject("customer").getString("id"))
    }

    @Test
    fun storeCreditsOfTheSignedInCustomer() {
        registerCustomer("cy@example.com")
        // getStoreCredits takes no customer argument. The test expects it to return the credits of
        // the customer just registered: id 1002, with 0 points and 0.00 credit.
        val credits = run(repository.getStoreCredits()) as JSONObject
        assertEquals(listOf("1002", 0, "0.00"), listOf(credits.getString("customer_id"), credits.getInt("current_points"), credits.getString("store_credit")))
    }

    @Test
    fun tagUserMarksTheCustomerAsAnAppUser() {
        registerCustomer("cy@example.com")
        val reply = run(repository.tagShopifyUser()) as JSONObject
        // The whole tags array is compared as a string, so the customer is expected to carry
        // exactly this one tag and no other.
        assertEquals("[\"app-user-v4\"]", reply.getJSONArray("tags").toString())
    }
}
