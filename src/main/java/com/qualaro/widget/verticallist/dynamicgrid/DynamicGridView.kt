/*
 * Lays out DynamicObject items in a vertical grid whose column count and cell aspect ratio come
 * from a JSON config. Taps pass the tapped position to the listener given to
 * setOnItemClickedListener.
 */
package com.qualaro.widget.verticallist.dynamicgrid

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.DynamicObject
import com.qualaro.widget.horizontalview.DynamicObjectAdapter
import org.json.JSONObject

/** The category grid: the items in config "columns" columns (3 by default) across the screen. */
class DynamicGridView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var listener: (Int) -> Unit = {}

    init {
        // Turns off nested scrolling, so this list does not join a scrolling parent's
        // nested-scroll dispatch.
        isNestedScrollingEnabled = false
    }

    fun setItems(items: ArrayList<DynamicObject>, config: JSONObject, screenWidth: Int) {
        val columns = config.optInt("columns", 3)
        layoutManager = GridLayoutManager(context, columns)
        // Each cell is screenWidth / columns pixels wide, by integer division, so 1080 over 3
        // gives 360. The aspect ratio is 1.0 when config has no "aspectRatio". listener is read
        // only when a tap happens.
        adapter = DynamicObjectAdapter(items, screenWidth / columns, config.optDouble("aspectRatio", 1.0)) { listener(it) }
    }

    fun setOnItemClickedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
