package com.qualaro.robin.kotlin.data.model.response

/**
 * Counts of the events the app has posted, one key/value row per event name; the conversion funnel's steps; and
 * the products counted in each product event, by event name.
 */
data class AppAnalyticsResponse(
    val status: String? = null,
    val events: List<KeyValueItem>? = null,
    val funnel: List<KeyValueItem>? = null,
    val products: Map<String, List<ProductAnalyticsItem>>? = null
)
