/*
 * Shows the sort options as one-line text rows and reports taps through the optional listener.
 */
package sorting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.SortOption

/** The sort options of a product list, one row each; a tap tells the listener. */
class SortOptionAdapter(private val options: List<SortOption>) : RecyclerView.Adapter<SortOptionAdapter.SortViewHolder>() {
    /**
     * While null, taps are ignored.
     */
    var onSortClickListener: OnSortClickListener? = null

    interface OnSortClickListener {
        fun onSortClick(sort: SortOption)
    }

    class SortViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root of simple_list_item_1 is a TextView, which is why the cast holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SortViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        holder.text.text = options[position].title
        /**
         * The listener captures the bound position, so the option is looked up by that index when
         * tapped.
         */
        holder.text.setOnClickListener { onSortClickListener?.onSortClick(options[position]) }
    }

    override fun getItemCount() = options.size
}
