/*
 * Lays out a video row vertically. On top is a header: the localized title takes the remaining
 * width, followed by an optional "View all" label. Below it is a horizontal RecyclerView. populate
 * sizes each item from the screen width and the config. It captions each item with its name,
 * adding the viewer count when that is enabled and not empty. A tap reaches the listener set by
 * setOnVideoClickListener with the item's position, and is dropped while no listener is set.
 */
package app.views

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.DynamicObject
import com.qualaro.widget.horizontalview.DynamicObjectAdapter
import com.qualaro.widget.other.FontTextView
import org.json.JSONObject
import utils.TranslationUtils

/**
 * The replay and live-video row: its title, and the videos' thumbnails in a horizontal row with
 * their names, and their viewer counts when [showViewerCount]. "View all" shows when [viewAll].
 */
class ReplayVideoView(context: Context, title: JSONObject, viewAll: Boolean, private val showViewerCount: Boolean) :
    LinearLayout(context) {
    interface OnVideoClickListener {
        fun onVideoSelected(position: Int)
    }

    private val videos = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    private var listener: OnVideoClickListener? = null

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(FontTextView(context).apply { text = TranslationUtils.getLocalizedTitle(title) },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            if (viewAll) addView(FontTextView(context).apply { text = TranslationUtils.fetchTranslation("view_all", "View all") })
        })
        addView(videos)
    }

    fun populate(items: MutableList<DynamicObject>, config: JSONObject, screenWidth: Int) {
        // Integer division: on a 1080 px screen with videos_per_screen absent, each item is 1080 /
        // 3 = 360 px wide. aspectRatio defaults to 0.75.
        val width = screenWidth / config.optInt("videos_per_screen", 3)
        videos.adapter = DynamicObjectAdapter(items, width, config.optDouble("aspectRatio", 0.75),
            caption = { if (showViewerCount && !it.viewerCount.isNullOrEmpty()) "${it.name} · ${it.viewerCount}" else it.name }
        ) { listener?.onVideoSelected(it) }
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        this.listener = listener
    }
}
