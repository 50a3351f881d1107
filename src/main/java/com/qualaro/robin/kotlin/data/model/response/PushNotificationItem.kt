package com.qualaro.robin.kotlin.data.model.response

/** One sent campaign; head and body carry their text by language. */
data class PushNotificationItem(
    val head: Text,
    val body: Text,
    val total_device: String? = null,
    val total_open: String? = null,
    val ctr: String? = null,
    val campaign_name: String? = null,
    val sent_date: String? = null
) {
    /**
     * Only English is read. Other languages in the JSON are ignored by Gson.
     */
    data class Text(val en: String? = null)
}
