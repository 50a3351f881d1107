/*
 * One-time-code login. loginWithPhoneNumberAsync or loginWithEmailAsync starts a login by phone or
 * by email, and verifyOTPAsync posts the verification request. Each call sends its whole request
 * as the body, with no query parameters.
 */
package com.qualaro.robin.kotlin.data.network

import app.login.LoginWithEmailRequest
import app.login.LoginWithPhoneRequest
import app.login.OtpVerifyRequest
import app.login.response.LoginResponse
import app.login.response.OtpVerifyResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

/** The OTP login API, at AppConstants.OTP_LOGIN_BASE_API_URL (HttpClientProvider.buildOtpLoginRetrofit). */
interface OTPLoginApi {
    @POST("/api/v1/otp/phone")
    fun loginWithPhoneNumberAsync(@Body loginWithPhoneRequest: LoginWithPhoneRequest): Deferred<LoginResponse>

    @POST("/api/v1/otp/email")
    fun loginWithEmailAsync(@Body loginWithEmailRequest: LoginWithEmailRequest): Deferred<LoginResponse>

    @POST("/api/v1/otp/verify")
    fun verifyOTPAsync(@Body otpVerifyRequest: OtpVerifyRequest): Deferred<OtpVerifyResponse>
}
