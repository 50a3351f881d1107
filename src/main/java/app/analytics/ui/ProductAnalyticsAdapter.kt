/*
 * Lists product analytics buckets in a RecyclerView, one row per ProductAnalyticsItem showing a
 * name and a count. Which name and which count appear depends on whether the item has a label.
 */
package app.analytics.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.textview.MaterialTextView
import com.qualaro.robin.kotlin.data.model.response.ProductAnalyticsItem

class ProductAnalyticsAdapter(
    private var items: ArrayList<ProductAnalyticsItem>,
    private var mCotext: Context
) :
    RecyclerView.Adapter<ProductAnalyticsAdapter.ProductAnalyticsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ProductAnalyticsViewHolder {
        // Inflates with the parent's context; attachToRoot is false because the RecyclerView adds
        // the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_analytics, parent, false)
        return ProductAnalyticsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductAnalyticsViewHolder, position: Int) {
        val obj = items[position]
        // A non-empty label wins and is paired with labelDocCount; otherwise the key is shown with
        // docCount. For example, label "Shoes" with labelDocCount 12 shows "Shoes" and "12", while
        // an empty label shows the key and its docCount. Both views are set on each branch, so a
        // recycled row keeps nothing from its earlier item.
        if (obj.label.isNotEmpty()) {
            holder.labelTextView.text = obj.label
            holder.countTextView.text = obj.labelDocCount.toString()
        } else {
            holder.labelTextView.text = obj.key
            holder.countTextView.text = obj.docCount.toString()
        }
    }

    class ProductAnalyticsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelTextView:MaterialTextView = itemView.findViewById(R.id.productAnalyticsLabelTextView)
        val countTextView:MaterialTextView = itemView.findViewById(R.id.productAnalyticsCountTextView)
    }

}
