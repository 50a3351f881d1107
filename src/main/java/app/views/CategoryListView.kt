package app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.ListView
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget

/** A list of names (categories, or a widget's items) that is as tall as all its rows, inside the home list. */
class CategoryListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
    fun bind(items: List<DynamicObject>, widget: HomeWidget) = bindCategories(items.map { it.name.orEmpty() }, widget)

    fun bindCategories(entries: List<String>, widget: HomeWidget) {
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, entries)
    }

    /**
     * A huge AT_MOST height makes the list measure all its rows; shr 2 keeps the value out of the
     * spec's two mode bits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
}
