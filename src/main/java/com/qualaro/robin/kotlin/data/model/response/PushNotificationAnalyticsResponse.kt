/*
 * One page of per-campaign push statistics, with next_page mapped to nextPage.
 */
package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

data class PushNotificationAnalyticsResponse(
    val status: String? = null,
    val data: List<PushNotificationItem>? = null,
    @SerializedName("next_page") val nextPage: String? = null
)
