package network

/** The answer of a request sent with [ApiClient]: the parsed body, or the error text. */
interface ApiCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(error: String)
}
