package analytics

/** The names of the events the app logs. */
enum class AnalyticsEvent(val value: String) {
    /**
     * The string, not the constant name, is what gets logged.
     */
    ADD_TO_CART("add_to_cart"),
    PAGE("page"),
    RENDERING_TIME("RENDERING_TIME"),
    LOADED_PAGES("loaded_pages"),
    VIEWED_WIDGETS("viewed_widgets")
}
