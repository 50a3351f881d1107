package app.repository

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import app.widget.data.WidgetTimerDao
import app.widget.data.WidgetTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetTimerRepository constructor(private val widgetTimerDao: WidgetTimerDao) {
    // Room executes all queries on a separate thread.
    // Observed LiveData will be notified when the data has changed.
    val widgetTimers: LiveData<List<WidgetTimer>> = widgetTimerDao.getAll()

    /**
     * Upserts by position and page title: inserts only when no row exists for that pair.
     */
    @WorkerThread
    fun saveWidgetTimer(widgetTimer: WidgetTimer) {
        val widgetTimerList =
            widgetTimerDao.getByPositionAndPageTitle(widgetTimer.position, widgetTimer.pageTitle)
        if (!widgetTimerList.isEmpty()) {
            for (widget in widgetTimerList) {
                // A write happens only if visibility, start time or end time differs. Identical data causes
                // no database write.
                if (widget.isWidgetVisible != widgetTimer.isWidgetVisible || widget.widgetStartTime != widgetTimer.widgetStartTime || widget.widgetEndTime != widgetTimer.widgetEndTime) {
                    // The update is keyed by position and page title, so it changes every row with that
                    // pair, not only this widget.
                    widgetTimerDao.updateWidgetVisibility(
                        widgetTimer.isWidgetVisible, widgetTimer.widgetStartTime,
                        widgetTimer.widgetEndTime, widgetTimer.position, widgetTimer.pageTitle
                    )
                } else {
                    // Don't do anything as same widgetTimer already exists in the local database.
                }
            }
        } else {
            widgetTimerDao.insert(widgetTimer)
        }
    }

    @WorkerThread
    fun deleteAll() {
        // Returns at once; the deletion runs later on Dispatchers.IO, so rows may still exist when
        // this returns.
        CoroutineScope(Dispatchers.IO).launch {
            widgetTimerDao.deleteAll()
        }
    }

    @WorkerThread
    fun insertAll(widgetTimerList: List<WidgetTimer>) {
        // Delegates to the DAO's replaceAll for the whole list.
        widgetTimerDao.replaceAll(widgetTimerList)
    }
}
