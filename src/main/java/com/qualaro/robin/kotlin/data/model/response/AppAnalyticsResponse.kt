package com.qualaro.robin.kotlin.data.model.response

/** Counts of the events the app has posted, one key/value row per event name. */
data class AppAnalyticsResponse(val status: String? = null, val events: List<KeyValueItem>? = null)
