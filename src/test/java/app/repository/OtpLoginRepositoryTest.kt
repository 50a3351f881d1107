/*
 * Tests the OTP login repository: a login by phone or email first returns a request id, and a code
 * sent with that request id is then verified. The OTP base URL is a global constant, and it is
 * pointed at the stub server before the lazily built repository is first used. run() returns
 * whichever value a callback delivers, and verify() wraps the verify call so that a test can send
 * several codes for one request. The tests show that a wrong code leaves the request usable, while
 * a correct code uses it up.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.common.ApiCall
import app.login.LoginWithEmailRequest
import app.login.LoginWithPhoneRequest
import app.login.OtpVerifyRequest
import app.login.response.LoginResponse
import app.login.response.OtpVerifyResponse
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.OTPLoginApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.SANDBOX_OTP

@RunWith(RobolectricTestRunner::class)
class OtpLoginRepositoryTest : ServerTest() {
    /**
     * This runs before each test and before the lazy repository below is first read, so the OTP
     * Retrofit client is built while this constant already holds this test's server URL.
     */
    @Before
    fun pointOtpApiAtServer() {
        AppConstants.OTP_LOGIN_BASE_API_URL = server.url
    }

    private val repository by lazy {
        OtpLoginRepository.create(ApplicationProvider.getApplicationContext(), HttpClientProvider.buildOtpLoginRetrofit().create(OTPLoginApi::class.java))
    }

    /**
     * Both callbacks pass their value straight to done, so the result is the typed response on
     * success or the Throwable on failure.
     */
    private fun <T> run(call: ApiCall<T>): Any = await { done -> call.subscribe({ done(it) }, { done(it as Any) }) }

    /**
     * requestId!! throws if the login response had no request id, so a test fails here before any
     * verify request is sent.
     */
    private fun verify(requestId: String?, otp: String) = run(repository.verifyOtp(OtpVerifyRequest("demo-app", requestId!!, otp)))

    @Test
    fun phoneLoginIsVerifiedWithTheSentCode() {
        val sent = run(repository.loginWithPhone(LoginWithPhoneRequest("demo-app", "+1", "5550100"))) as LoginResponse
        val verified = verify(sent.requestId, SANDBOX_OTP) as OtpVerifyResponse

        assertEquals("1001", verified.customerId)
        assertEquals("ann@example.com", verified.email)
    }

    @Test
    fun emailLoginRejectsAWrongCodeAndKeepsTheRequest() {
        registerCustomer("cy@example.com")
        val sent = run(repository.loginWithEmail(LoginWithEmailRequest("demo-app", "cy@example.com"))) as LoginResponse

        // A wrong code gives a 401, and the same request id must still work afterwards.
        assertEquals("HTTP 401 Unauthorized", (verify(sent.requestId, "000000") as Throwable).message)
        // The correct code for the newly registered customer returns id 1002.
        assertEquals("1002", (verify(sent.requestId, SANDBOX_OTP) as OtpVerifyResponse).customerId)
        // Verifying the same request again gives a 404, because the request no longer exists once
        // it has been verified successfully.
        assertEquals("HTTP 404 Not Found", (verify(sent.requestId, SANDBOX_OTP) as Throwable).message)
    }
}
