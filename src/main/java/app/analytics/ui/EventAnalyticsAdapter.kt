/*
 * Shows a list of key/value pairs in a RecyclerView, one row per KeyValueItem with its key and
 * value in two text views. The list is given once at construction, and the adapter reads it by
 * position on each bind.
 */
package app.analytics.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.textview.MaterialTextView
import com.qualaro.robin.kotlin.data.model.response.KeyValueItem

class EventAnalyticsAdapter (private val context: Context, private var items: ArrayList<KeyValueItem> ) :
    RecyclerView.Adapter<EventAnalyticsAdapter.EventAnalyticsViewHolder>() {

    override fun onBindViewHolder(holder: EventAnalyticsViewHolder, position: Int) {
        holder.keyTextView.text = items[position].key
        holder.valueTextView.text = items[position].value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAnalyticsViewHolder {
        // Inflates with the constructor's context and attachToRoot false, since the RecyclerView
        // attaches the row itself; parent only supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_event_analytics, parent, false)
        return EventAnalyticsViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class EventAnalyticsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val keyTextView:MaterialTextView = itemView.findViewById(R.id.eventAnalyticsKeyTextView)
        val valueTextView:MaterialTextView = itemView.findViewById(R.id.eventAnalyticsValueTextView)
    }

}
