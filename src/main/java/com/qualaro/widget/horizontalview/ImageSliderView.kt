/*
 * Shows DynamicObject items as a horizontal strip that snaps one item per swipe. It routes each
 * tap, by position, to the listener given to setOnItemClickedListener.
 */
package com.qualaro.widget.horizontalview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.DynamicObject
import org.json.JSONObject

/** The image slider widget: full-width images that snap one by one. */
class ImageSliderView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Starts as a no-op, so taps before a listener is set do nothing.
     */
    private var listener: (DynamicObject) -> Unit = {}

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun bindItems(items: List<DynamicObject>, config: JSONObject) {
        // Each item is as wide as the display, and the aspect ratio is 1.5 when config has no
        // "aspectRatio". The click lambda reads listener when the tap happens, so a listener set
        // after bindItems still receives the item.
        adapter = DynamicObjectAdapter(items, resources.displayMetrics.widthPixels, config.optDouble("aspectRatio", 1.5),
            caption = { null }) { listener(items[it]) }
    }

    fun setOnItemClickedListener(listener: (DynamicObject) -> Unit) {
        this.listener = listener
    }
}
