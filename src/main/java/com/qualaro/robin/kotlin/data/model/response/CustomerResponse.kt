package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A customer with the reward points they hold. */
data class CustomerResponse(
    val status: String? = null,
    val id: String? = null,
    val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val points: Int = 0
)
