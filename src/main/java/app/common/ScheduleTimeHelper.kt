package app.common

/** Times of scheduled widgets, in epoch milliseconds. */
class ScheduleTimeHelper(private val now: () -> Long = System::currentTimeMillis) {
    fun isInFuture(time: Long): Boolean = time > now()

    /** Whether a widget with these start and end times shows now. */
    fun isShowing(startTime: String?, endTime: String?): Boolean {
        val start = startTime?.toLongOrNull()
        val end = endTime?.toLongOrNull()
        // A missing or unparseable time leaves that side open. The start counts once it is
        // reached, and the end must still lie ahead.
        return (start == null || !isInFuture(start)) && (end == null || isInFuture(end))
    }

    /** How long until the later of the two times, or null when neither lies ahead. */
    fun getDuration(startTime: String?, endTime: String?): Long? =
        listOfNotNull(startTime?.toLongOrNull(), endTime?.toLongOrNull()).maxOrNull()
            ?.let { it - now() }?.takeIf { it > 0 }
}
