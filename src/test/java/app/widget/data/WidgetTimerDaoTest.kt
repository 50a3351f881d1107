/*
 * Exercises the widget timer DAO on an in-memory Room database. replaceAll drops earlier rows and
 * keeps duplicates from its list, and updateWidgetVisibility rewrites every row whose position and
 * page title both match.
 */
package app.widget.data

import androidx.room.Room
import com.qualaro.robin.kotlin.data.database.RobinDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetTimerDaoTest {
    @Test
    fun replaceAllAndUpdateMatchPositionAndPageTitle() = runBlocking(Dispatchers.IO) {
        // An in-memory database starts empty for each run and is gone after close, so no rows
        // carry over between tests.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RobinDatabase::class.java).build()
        val dao = db.widgetTimerDao()
        dao.insert(WidgetTimer(true, "1", "2", 0, "Old"))
        dao.replaceAll(listOf(WidgetTimer(true, "1", "2", 3, "Home"), WidgetTimer(true, "1", "2", 3, "Home"),
            WidgetTimer(true, "1", "2", 3, "Sale"), WidgetTimer(true, "1", "2", 4, "Home")))
        // The row inserted before replaceAll is gone, so replaceAll clears the table rather than
        // merging into it.
        assertEquals(emptyList<WidgetTimer>(), dao.getByPositionAndPageTitle(0, "Old"))

        // Sets visibility to false and the start and end times to 5 and 6 on the rows keyed by
        // position 3 and page title Home.
        dao.updateWidgetVisibility(false, "5", "6", 3, "Home")

        // Every row of the pair changes, rows differing in either key do not.
        assertEquals(listOf(false, false), dao.getByPositionAndPageTitle(3, "Home").map { it.isWidgetVisible })
        // Index 1 is the second of the two identical (3, Home) rows; its new start time shows the
        // update reached more than the first match.
        assertEquals("5", dao.getByPositionAndPageTitle(3, "Home")[1].widgetStartTime)
        assertEquals(WidgetTimer(true, "1", "2", 3, "Sale"), dao.getByPositionAndPageTitle(3, "Sale").single().copy(id = 0))
        assertEquals(true, dao.getByPositionAndPageTitle(4, "Home").single().isWidgetVisible)
        db.close()
    }
}
