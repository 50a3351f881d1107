package analytics

/** Where a logged event is sent. */
enum class EventSource {
    ERROR_TRACKER,
    /**
     * Analytics.log sends every event it logs to this source.
     */
    BUSINESS_METRICS,
    SHOPIFY_SDK
}
