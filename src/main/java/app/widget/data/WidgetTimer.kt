package app.widget.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One timed widget on a page, found by its position and page title; the id is generated because
 * that pair is not unique in the table.
 */
@Entity(tableName = "widget_timer")
data class WidgetTimer(

    @ColumnInfo(name = "is_widget_visible")
    val isWidgetVisible: Boolean?,

    @ColumnInfo(name = "widget_start_time")
    val widgetStartTime: String?,

    @ColumnInfo(name = "widget_end_time")
    val widgetEndTime: String?,

    @ColumnInfo(name = "position")
    val position: Int,

    @ColumnInfo(name = "page_title")
    val pageTitle: String?,

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
