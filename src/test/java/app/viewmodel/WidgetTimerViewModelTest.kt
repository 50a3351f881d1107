/*
 * Exercises WidgetTimerViewModel's writes against its Room-backed widgetTimers LiveData and reads
 * every outcome back through that LiveData. Each write returns a job that is joined first. The
 * table change then reaches the LiveData asynchronously, so awaitValue polls until the expected
 * list appears.
 */
package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.widget.data.WidgetTimer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTimerViewModelTest {
    // Room refreshes its LiveData on a background thread and posts to the main looper.
    private fun <T> LiveData<T>.awaitValue(done: (T?) -> Boolean): T? {
        // Polls for at most 5 seconds. Each pass idles the main looper so a pending post lands,
        // returns once done accepts the current value, and otherwise sleeps 10 ms; past the
        // deadline the assert fails with that value in its message.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            assertTrue("LiveData value $value", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

    @Test
    fun writesReachWidgetTimers() = runBlocking {
        val viewModel = WidgetTimerViewModel(RuntimeEnvironment.getApplication() as Application)
        val timers = viewModel.widgetTimers
        // An active observer makes Room run its query; without one the LiveData would keep a null
        // value.
        timers.observeForever {}
        // Ids are zeroed before comparing, so rows are matched by their content whatever id they
        // were stored under; the { true } check takes whatever value is current.
        fun rows() = timers.awaitValue { true }.orEmpty().map { it.copy(id = 0) }

        viewModel.insert(WidgetTimer(true, "10:00", "12:00", 1, "Home")).join()
        timers.awaitValue { it.orEmpty().isNotEmpty() }
        // Same position and page: the row is updated, not added.
        viewModel.insert(WidgetTimer(false, "10:00", "12:00", 1, "Home")).join()
        // Waiting on the single row turning invisible shows the second insert changed the existing
        // row, as the expected list of one row then confirms.
        timers.awaitValue { it.orEmpty().singleOrNull()?.isWidgetVisible == false }
        assertEquals(listOf(WidgetTimer(false, "10:00", "12:00", 1, "Home")), rows())

        // The trailing null checks that insertAll accepts a list holding null. The result has only
        // the Sale row, so the null adds nothing and the earlier Home row is replaced.
        val replacement = mutableListOf<WidgetTimer?>(WidgetTimer(true, null, "18:00", 2, "Sale"), null)
        viewModel.insertAll(replacement).join()
        timers.awaitValue { it.orEmpty().singleOrNull()?.position == 2 }
        assertEquals(listOf(WidgetTimer(true, null, "18:00", 2, "Sale")), rows())

        viewModel.deleteAll().join()
        assertEquals(emptyList<WidgetTimer>(), timers.awaitValue { it.orEmpty().isEmpty() })
    }
}
