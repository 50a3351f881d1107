package items

import com.qualaro.model.HomeWidget

/** One row of a widget list; home rows carry the widget they were built from. */
open class ListItem(val widgetData: HomeWidget? = null)
