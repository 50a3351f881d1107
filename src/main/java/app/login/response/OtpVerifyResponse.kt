/*
 * OTP verification result. The customer_id, email and token may each be absent, so all of them are
 * nullable.
 */
package app.login.response

import com.google.gson.annotations.SerializedName

data class OtpVerifyResponse(
    val status: String? = null,
    val message: String? = null,
    @SerializedName("customer_id") val customerId: String? = null,
    val email: String? = null,
    val token: String? = null
)
