/*
 * Lays out items with a horizontal LinearLayoutManager, and on setItems fills it with a
 * DynamicObjectAdapter whose cells are a third of the screen width. Clicks go to whatever listener
 * setOnItemClickedListener stored, read at click time, so it may be set before or after setItems.
 */
package com.qualaro.widget.horizontalview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.Product

/** A horizontal row of a widget's items, three to a screen, each with its name (light on a dark background). */
class HorizontalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    interface ItemListener {
        fun onItemDoubleClick(position: Int)
        fun onProductSelectionChanged(product: Product, isSelected: Boolean)
        fun onProductClick(product: Product)
        fun onItemLongClick(position: Int)
        fun onItemClick(position: Int)
    }

    private var listener: ItemListener? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setItems(context: Context, widget: HomeWidget, items: List<*>, darkBg: Boolean) {
        // A 1080-pixel screen gives 360-pixel cells; the default aspectRatio of 1.0 makes them
        // square.
        val width = resources.displayMetrics.widthPixels / 3
        // Entries that are not DynamicObject are dropped, so positions passed to onItemClick index
        // the filtered list, not items.
        adapter = DynamicObjectAdapter(items.filterIsInstance<DynamicObject>(), width, widget.addOnConfig.optDouble("aspectRatio", 1.0),
            textColor = if (darkBg) Color.WHITE else Color.DKGRAY) { listener?.onItemClick(it) }
    }

    fun setOnItemClickedListener(listener: ItemListener) {
        this.listener = listener
    }
}
