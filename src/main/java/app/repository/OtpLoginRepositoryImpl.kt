/*
 * Implements OTP login by wrapping three OTPLoginApi calls, one per method, in ApiCall objects.
 * Each receives Dispatchers.Default and Dispatchers.Main. No state is kept between calls; each
 * request object is captured by its own ApiCall.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.login.LoginWithEmailRequest
import app.login.LoginWithPhoneRequest
import app.login.OtpVerifyRequest
import app.login.response.LoginResponse
import app.login.response.OtpVerifyResponse
import com.qualaro.robin.kotlin.data.network.OTPLoginApi
import kotlinx.coroutines.Dispatchers

class OtpLoginRepositoryImpl(
    private val context: Context,
    private val otpLoginApi: OTPLoginApi
) : OtpLoginRepository {
    override fun verifyOtp(otpVerifyRequest: OtpVerifyRequest): ApiCall<OtpVerifyResponse> {
        return object : ApiCall<OtpVerifyResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Sends the verify request only when execute() runs, then suspends on await().
             * Exceptions are not caught here.
             */
            override suspend fun execute() =
                otpLoginApi.verifyOTPAsync(otpVerifyRequest).await()
        }
    }

    override fun loginWithPhone(
        loginWithPhoneRequest: LoginWithPhoneRequest
    ): ApiCall<LoginResponse> {
        return object : ApiCall<LoginResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Sends the phone-number login request and awaits its LoginResponse.
             */
            override suspend fun execute() =
                otpLoginApi.loginWithPhoneNumberAsync(loginWithPhoneRequest).await()
        }
    }

    override fun loginWithEmail(
        loginWithEmailRequest: LoginWithEmailRequest
    ): ApiCall<LoginResponse> {
        return object : ApiCall<LoginResponse>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Sends the email login request and awaits a LoginResponse of the same type as the
             * phone path.
             */
            override suspend fun execute() =
                otpLoginApi.loginWithEmailAsync(loginWithEmailRequest).await()
        }
    }

}
