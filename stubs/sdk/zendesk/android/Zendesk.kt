// Stand-in for the Zendesk messaging SDK (not served by any registry): a plain in-process client with the
// members the app calls. Initialising it with a channel key makes the instance; showing messaging opens a
// plain dialog. Nothing is sent over the network.
package zendesk.android

import android.content.Context

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<T> {
    fun onFailure(error: T)
}

interface Messaging {
    fun showMessaging(context: Context)
}

fun interface MessagingFactory {
    fun create(channelKey: String): Messaging
}

class Zendesk private constructor(val messaging: Messaging) {
    companion object {
        private var instance: Zendesk? = null

        @JvmStatic
        fun initialize(
            context: Context, channelKey: String?, successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>, messagingFactory: MessagingFactory
        ) {
            if (channelKey.isNullOrBlank()) return failureCallback.onFailure(IllegalArgumentException("No channel key"))
            // The callback runs at once on the calling thread, whereas the real SDK initialises
            // asynchronously.
            successCallback.onSuccess(Zendesk(messagingFactory.create(channelKey)).also { instance = it })
        }

        @JvmStatic
        fun getInstance(): Zendesk = instance ?: throw IllegalStateException("Zendesk is not initialized")
    }
}
