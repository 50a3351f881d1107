/*
 * The app's notification list from NotificationApi, with sent_at mapped to sentAt and read as a
 * whole number.
 */
package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

data class NotificationResponse(val status: String? = null, val notifications: List<Notification>? = null) {
    data class Notification(
        val id: String? = null,
        val title: String? = null,
        val body: String? = null,
        @SerializedName("sent_at") val sentAt: Long? = null
    )
}
