package state

import com.qualaro.model.HomeWidget
import items.ListItem

/** The space row. */
class AddOnWidgetState(val widget: HomeWidget?) : ListItem(widget)

/** The category tree row. */
class TitleWidgetState(val widget: HomeWidget?) : ListItem(widget)
