/*
 * Fixes the clock at 1000 ms. A widget shows when the start has passed (or is null) and the end is
 * still ahead (or is null). The watch duration is the later future time minus now, or null when
 * nothing lies ahead.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScheduleTimeHelperTest {
    private val helper = ScheduleTimeHelper { 1_000L }

    @Test
    fun aWidgetShowsOnlyFromItsStartUntilItsEnd() {
        assertFalse(helper.isShowing("2000", null))
        assertTrue(helper.isShowing("500", "2000"))
        assertFalse(helper.isShowing(null, "900"))
        assertTrue(helper.isShowing(null, null))
    }

    @Test
    fun theScheduleIsWatchedUntilTheLaterTimeHasPassed() {
        // 5000 − 1000 = 4000. The later of the two times decides.
        assertEquals(4_000L, helper.getDuration("2000", "5000"))
        // Only the start is ahead, so 2000 − 1000 = 1000.
        assertEquals(1_000L, helper.getDuration("2000", null))
        assertNull(helper.getDuration("500", "900"))
        assertNull(helper.getDuration(null, null))
    }
}
