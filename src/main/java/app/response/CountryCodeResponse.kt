package app.response

import com.google.gson.annotations.SerializedName

/** The countries a phone number can be registered in, with their dialling codes. */
data class CountryCodeResponse(
    val status: String? = null,
    @SerializedName("country_codes") val countryCodes: List<CountryCode> = emptyList()
) {
    /**
     * dialCode is read from dial_code; name and iso keep their JSON names.
     */
    data class CountryCode(val name: String, val iso: String, @SerializedName("dial_code") val dialCode: String)
}
