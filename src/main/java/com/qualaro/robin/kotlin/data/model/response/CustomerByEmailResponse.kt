package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** Whether the store has a customer with the email asked for, and which. */
data class CustomerByEmailResponse(
    val status: String? = null,
    val exists: Boolean = false,
    @SerializedName("customer_id") val customerId: String? = null
)
