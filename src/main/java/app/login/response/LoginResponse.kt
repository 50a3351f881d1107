package app.login.response

import com.google.gson.annotations.SerializedName

/** A one-time code was sent; the verify call names the request it answers by its id. */
data class LoginResponse(
    val status: String? = null,
    val message: String? = null,
    @SerializedName("request_id") val requestId: String? = null
)
