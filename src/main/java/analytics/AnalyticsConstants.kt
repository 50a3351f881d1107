package analytics

/** The names that the app's logged events carry. */
object AnalyticsConstants {
    /** The integration an event is about. */
    enum class AnalyticsParam(private val key: String) {
        REVIEWS("reviews");

        fun value() = key
    }
}
