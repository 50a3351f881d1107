/*
 * Room access to the widget_timer table: rows are found and updated by position plus page title,
 * and the whole table can be observed as LiveData or replaced.
 */
package app.widget.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.widget.data.WidgetTimer

@Dao
interface WidgetTimerDao {
    // Replaces every stored widget timer with the given list in one transaction
    @Transaction
    fun replaceAll(widgetList: List<WidgetTimer>) {
        // Deleting first drops rows missing from the new list, and the transaction makes the
        // delete and insert commit together.
        deleteAll()
        insertAll(widgetList)
    }

    @Query("SELECT * from widget_timer")
    fun getAll(): LiveData<List<WidgetTimer>>

    /**
     * A null pageTitle matches no row, since SQL equality with NULL is never true, so nothing is
     * updated.
     */
    @Query("UPDATE widget_timer SET is_widget_visible=:isVisible, widget_start_time =:starttime,widget_end_time =:endtime WHERE position = :positionIndex AND page_title =:pageTitle")
    fun updateWidgetVisibility(isVisible: Boolean?, starttime: String?, endtime: String?, positionIndex: Int, pageTitle: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(widget: WidgetTimer)

    @Query("DELETE FROM widget_timer")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(widgetList: List<WidgetTimer>)

    @Query("SELECT * from widget_timer WHERE position= :index AND page_title =:pageTitle")
    fun getByPositionAndPageTitle(index: Int, pageTitle: String?): List<WidgetTimer>
}
