package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * A lazy API call: nothing is sent until subscribe(). execute() then runs on the background context,
 * and its result, or the error it threw, is handed to the callbacks on the main context.
 */
abstract class ApiCall<out T>(
    private val backgroundContext: CoroutineContext = Dispatchers.IO,
    private val mainContext: CoroutineContext = Dispatchers.Main
) {
    abstract suspend fun execute(): T

    fun subscribe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Job =
        CoroutineScope(mainContext).launch {
            val result = try {
                withContext(backgroundContext) { execute() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(e)
                return@launch
            }
            // This is outside the try, so an exception thrown by onSuccess is never passed to
            // onError.
            onSuccess(result)
        }
}
