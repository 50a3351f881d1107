package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Grid lines of the given width and colour along the right and bottom of each cell. */
class GridDividerDecoration(private val width: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color; strokeWidth = width.toFloat() }

    /**
     * onDraw paints beneath the children and no item offsets are reserved. Each line is centred on
     * a cell edge, so a child can cover half of its width.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are drawn, each with a right and a bottom edge. The first row and
        // first column get no top or left line.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            canvas.drawLine(child.right.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint)
            canvas.drawLine(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
