/*
 * Sign-up body for a new account. Gson writes the names as first_name and last_name, and phone
 * defaults to an empty string.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

data class QualaroRegisterRequest(
    val appid: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    val email: String,
    val password: String,
    val phone: String = ""
)
