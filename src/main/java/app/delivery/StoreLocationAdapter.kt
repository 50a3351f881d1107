/*
 * Shows pickup stores in Android's single-choice rows. The caller records the chosen row with
 * setSelectedPosition, and the next getView for each row checks or clears it.
 */
package app.delivery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import app.delivery.ZapietApi.StoreLocation

/** The pickup stores, one row each, the selected one checked. */
class StoreLocationAdapter(context: Context, locations: List<StoreLocation>) :
    ArrayAdapter<StoreLocation>(context, android.R.layout.simple_list_item_single_choice, locations) {
    /**
     * -1 leaves every row unchecked.
     */
    private var selectedPosition = -1

    /**
     * Only stores the position. The rows change when the list next asks for their views, for
     * example after notifyDataSetChanged.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as CheckedTextView).apply {
            val location = getItem(position)!!
            // The row has two lines: the company, then the first address line and the city.
            text = "${location.company}\n${location.addressLine1}, ${location.city}"
            // Checking is set on every bind, so a recycled row never keeps an old tick.
            isChecked = position == selectedPosition
        }
}
