package translation

/** The translation keys of the order list. */
object TranslationKeys {
    fun status() = "order_status"
    fun reorder() = "reorder"
    fun orderId() = "order_id"
    fun date() = "order_date"
    fun total() = "order_total"
    fun trackOrder() = "track_order"
}
