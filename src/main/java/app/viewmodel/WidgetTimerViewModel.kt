/*
 * Bridges the UI to stored widget timers. Construction builds a repository over the database's
 * widget timer DAO and exposes its timer list as LiveData. Each write runs as a coroutine on the
 * IO dispatcher inside viewModelScope.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.qualaro.robin.kotlin.data.database.RobinDatabase
import app.widget.data.WidgetTimerDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.repository.WidgetTimerRepository
import app.widget.data.WidgetTimer

class WidgetTimerViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: WidgetTimerRepository

    val widgetTimers: LiveData<List<WidgetTimer>>

    init {
        // The DAO is obtained from the database using the application passed to the constructor.
        val widgetTimerDao: WidgetTimerDao = RobinDatabase.getInstance(application).widgetTimerDao()
        repository = WidgetTimerRepository(widgetTimerDao)
        widgetTimers = repository.widgetTimers
    }

    /**
     * Returns the launched Job so callers can join or cancel it. viewModelScope cancels it when
     * the view model is cleared.
     */
    fun insert(widgetTimer: WidgetTimer): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.saveWidgetTimer(widgetTimer)
        }
    }

    fun deleteAll(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }

    /**
     * The list may contain nulls; they are dropped and the rest goes to the repository.
     */
    fun insertAll(widgetTimer: MutableList<WidgetTimer?>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.insertAll(widgetTimer.filterNotNull())
        }
    }
}
