/*
 * One named value; AppAnalyticsResponse lists its events and funnel steps as these.
 */
package com.qualaro.robin.kotlin.data.model.response

data class KeyValueItem(val key: String? = null, val value: String? = null)
