/*
 * Gson-mapped province holding a nullable code and a nullable name.
 */
package app.location.model

import com.google.gson.annotations.SerializedName

data class Province(

    @SerializedName("code")
    val code: String?,

    @SerializedName("name")
    val name: String?
)
