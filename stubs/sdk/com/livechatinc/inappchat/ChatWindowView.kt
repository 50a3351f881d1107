// Stand-in for the LiveChat in-app chat SDK (not served by any registry): a plain chat window view with the
// members the app calls. It is attached over the activity's content and shown or hidden; it loads no chat.
package com.livechatinc.inappchat

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class ChatWindowConfiguration(
    val licenceNumber: String?, val groupId: String?, val visitorName: String?, val visitorEmail: String?,
    val customParams: HashMap<String, String>?
)

class ChatWindowView(context: Context) : FrameLayout(context) {
    private var configuration: ChatWindowConfiguration? = null
    private val text = TextView(context).also { addView(it) }

    fun setUpWindow(configuration: ChatWindowConfiguration) {
        this.configuration = configuration
    }

    /** Prepares the window for its configuration; it stays hidden until shown. */
    fun initialize() {
        val config = checkNotNull(configuration) { "setUpWindow must come first" }
        text.text = "LiveChat ${config.licenceNumber}: ${config.visitorName.orEmpty()} ${config.visitorEmail.orEmpty()}".trim()
    }

    fun showChatWindow() {
        visibility = View.VISIBLE
        bringToFront()
    }

    fun hideChatWindow() {
        visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun createAndAttachChatWindowInstance(activity: Activity): ChatWindowView {
            val view = ChatWindowView(activity).apply { visibility = View.GONE; setBackgroundColor(0xFFFFFFFF.toInt()) }
            activity.findViewById<ViewGroup>(android.R.id.content)
                .addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            return view
        }
    }
}
