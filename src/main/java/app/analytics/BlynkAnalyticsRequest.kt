/*
 * A generic named analytics event whose value defaults to null.
 */
package app.analytics

data class BlynkAnalyticsRequest(val appid: String, val event: String, val value: String? = null)
