/*
 * Body that sends a one-time code together with the request_id of its login request.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class OtpVerifyRequest(val appid: String, @SerializedName("request_id") val requestId: String, val otp: String)
