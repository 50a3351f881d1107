// Part of the Zendesk messaging SDK stand-in (see zendesk/android/Zendesk.kt): the messaging screen is a plain dialog.
package zendesk.messaging.android

import android.app.AlertDialog
import android.content.Context
import zendesk.android.Messaging
import zendesk.android.MessagingFactory

class DefaultMessagingFactory : MessagingFactory {
    override fun create(channelKey: String): Messaging = object : Messaging {
        override fun showMessaging(context: Context) {
            AlertDialog.Builder(context).setTitle("Messaging").setMessage("Zendesk channel $channelKey").show()
        }
    }
}
