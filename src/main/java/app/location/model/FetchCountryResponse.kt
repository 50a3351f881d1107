/*
 * Gson-mapped response holding a nullable country list and a nullable status.
 */
package app.location.model

import com.google.gson.annotations.SerializedName

data class FetchCountryResponse(

    @SerializedName("countries")
    val countries: List<Country>?,

    @SerializedName("status")
    val status: String?
)
