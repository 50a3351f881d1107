package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** A price-testing registration: the device's test group, and the token and URL its updates use. */
data class LeafletResponse(
    val status: String?,
    val message: String?,
    @SerializedName("device_id") val deviceId: String?,
    val group: String?,
    val token: String?,
    @SerializedName("update_url") val updateUrl: String?
)
