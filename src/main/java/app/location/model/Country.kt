/*
 * Gson-mapped country with a code, a name and its provinces, all nullable.
 */
package app.location.model

import com.google.gson.annotations.SerializedName

data class Country(

    @SerializedName("code")
    val code: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("provinces")
    val provinces: List<Province>?
)
