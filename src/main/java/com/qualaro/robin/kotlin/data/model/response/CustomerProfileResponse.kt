/*
 * A customer's profile as Gson reads it: the snake_case name fields are renamed, and the declared
 * defaults are 0 points and no tags.
 */
package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

data class CustomerProfileResponse(
    val status: String? = null,
    val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val phone: String? = null,
    val birthdate: String? = null,
    val points: Int = 0,
    val tags: List<String> = emptyList()
)
