package app.common

import androidx.recyclerview.widget.DiffUtil
import items.ListItem

/** Home rows are the same row when built from the same widget into the same row type. */
object ListItemDiffCallbacks {
    @JvmStatic
    fun create(): DiffUtil.ItemCallback<ListItem> = object : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            oldItem.javaClass == newItem.javaClass && oldItem.widgetData === newItem.widgetData

        // Identity as well, so any newly built row is redrawn even when its data is equal.
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem === newItem
    }
}
