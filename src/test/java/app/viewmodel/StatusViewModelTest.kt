/*
 * Checks that two posts to StatusViewModel.result made before the main looper runs reach an
 * observer as only the latest state, while loading keeps a value that was set directly.
 */
package app.viewmodel

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.ResultState

@RunWith(RobolectricTestRunner::class)
class StatusViewModelTest {
    @Test
    fun observersSeeTheLatestStateAndLoadingFlag() {
        val viewModel = StatusViewModel()
        val seen = ArrayList<ResultState>()
        viewModel.result.observeForever { seen.add(it) }

        viewModel.loading.value = true
        viewModel.result.postValue(ResultState.Loading)
        viewModel.result.postValue(ResultState.Error("offline"))
        // postValue only schedules delivery, and the second post replaces the pending value, so
        // idling the main looper delivers Error alone and Loading is never seen.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<ResultState>(ResultState.Error("offline")), seen)
        assertEquals(true, viewModel.loading.value)
    }
}
