/*
 * Callback that reports success or error, carrying no data.
 */
package app.callbacks

interface ResultCallback {
    fun onSuccess()
    fun onError()
}
