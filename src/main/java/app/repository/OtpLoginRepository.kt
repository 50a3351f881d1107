/*
 * Declares OTP-based login: starting a login by phone or email, and verifying the OTP. Each
 * returns an ApiCall the caller runs. Its companion factory builds OtpLoginRepositoryImpl from a
 * Context at args[0] and an OTPLoginApi at args[1].
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.InstanceFactory
import app.login.LoginWithEmailRequest
import app.login.LoginWithPhoneRequest
import app.login.OtpVerifyRequest
import app.login.response.LoginResponse
import app.login.response.OtpVerifyResponse
import com.qualaro.robin.kotlin.data.network.OTPLoginApi

interface OtpLoginRepository {
    companion object Factory : InstanceFactory<OtpLoginRepository>() {
        /**
         * Any cast mismatch, or fewer than two arguments, is caught and rethrown as a
         * RuntimeException with only the original message. The original exception is not attached.
         */
        override fun create(vararg args: Any?): OtpLoginRepository {
            try {
                val context: Context = when (args[0]) {
                    is Context -> args[0] as Context
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val otpLoginApi: OTPLoginApi = when (args[1]) {
                    is OTPLoginApi -> args[1] as OTPLoginApi
                    else -> throw IllegalArgumentException("args[1] must be a OTPLoginRepository")
                }
                return OtpLoginRepositoryImpl(context, otpLoginApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }

    /**
     * Yields an OtpVerifyResponse, a different type from the LoginResponse the two login methods
     * return.
     */
    fun verifyOtp(
        otpVerifyRequest: OtpVerifyRequest
    ): ApiCall<OtpVerifyResponse>

    /**
     * Phone and email login both yield LoginResponse, so callers can share the result handling.
     */
    fun loginWithPhone(loginWithPhoneRequest: LoginWithPhoneRequest):
            ApiCall<LoginResponse>

    fun loginWithEmail(loginWithEmailRequest: LoginWithEmailRequest):
            ApiCall<LoginResponse>
}
