package status

/** The outcome a screen shows: still loading, done with data, or failed with a message. */
sealed class ResultState {
    object Loading : ResultState()
    /**
     * data may be null even on success; callers cast it.
     */
    data class Success(val data: Any?) : ResultState()
    data class Error(val message: String) : ResultState()
}
