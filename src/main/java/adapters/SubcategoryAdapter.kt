/*
 * Shows each item's name in a chip that is built in code rather than from a layout. setItems swaps
 * the whole list and redraws every chip.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.CategoryItem

/** The sub-collections of a list as a row of named chips. */
class SubcategoryAdapter(private val context: Context, private var items: List<CategoryItem?>) :
    RecyclerView.Adapter<SubcategoryAdapter.ChipHolder>() {

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(items: List<CategoryItem?>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Padding and margins are raw pixels, so chip spacing varies with screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipHolder(TextView(context).apply {
        setPadding(24, 12, 24, 12)
        setBackgroundResource(R.color.light_grey)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(8, 8, 8, 8) }
    })

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        // A null entry still gets a chip, with its text set to null.
        holder.text.text = items[position]?.name
    }

    override fun getItemCount() = items.size
}
