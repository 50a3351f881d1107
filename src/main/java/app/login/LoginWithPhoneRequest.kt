/*
 * Body of the phone login call; the country code goes out as the JSON key country_code.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class LoginWithPhoneRequest(val appid: String, @SerializedName("country_code") val countryCode: String, val phone: String)
