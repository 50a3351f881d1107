/*
 * Watches touches on a RecyclerView without consuming them. When the GestureDetector sees a
 * completed single tap over an item, that item's view and adapter position go to the callback.
 */
package com.qualaro.widget.horizontalview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Reports a tap on a list's item with the item's view and position. */
class HorizontalItemTouchListener(context: Context, private val onItemClick: (View, Int) -> Unit) :
    RecyclerView.OnItemTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && detector.onTouchEvent(e)) {
            rv.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick(child, it) }
        }
        // Returning false leaves every event to the list, so scrolling and the children's own
        // clicks keep working.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
