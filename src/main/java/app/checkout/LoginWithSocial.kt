package app.checkout

import com.google.gson.annotations.SerializedName

/** A sign-in with a social provider's token (google, facebook or apple) for the customer's email. */
data class LoginWithSocial(
    val provider: String,
    @SerializedName("access_token") val accessToken: String,
    val email: String,
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = ""
)
