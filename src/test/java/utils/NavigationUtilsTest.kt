/*
 * Checks which activity NavigationUtils.navigate starts for each DynamicObject type, and which
 * extras it puts on the intent, by reading the intent that Robolectric records for the activity.
 */
package utils

import android.app.Activity
import com.qualaro.model.DynamicObject
import com.qualaro.robin.activity.DynamicActivity
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call uses an item named "Summer" with the source "Banner". nextStartedActivity takes
     * the recorded intent, so each call sees only its own, and gets null when nothing was started.
     */
    private fun open(type: String, value: String) = DynamicObject().apply { this.type = type; this.value = value; name = "Summer" }
        .let { NavigationUtils.navigate(activity, activity, it, "Banner"); shadowOf(activity).nextStartedActivity }

    @Test
    fun eachTypeOpensItsScreenWithTheExtrasItReads() {
        open("collection", "301").let {
            assertEquals(ProductListActivity::class.java.name, it.component!!.className)
            assertEquals("301", it.getStringExtra("categoryId"))
            assertEquals("Summer", it.getStringExtra("categoryString"))
            assertEquals("Banner", it.getStringExtra("source"))
        }
        // For the handle, vendor and search types, only the extra key is checked, not the target
        // class.
        assertEquals("summer", open("handle", "summer").getStringExtra("handle"))
        assertEquals("Acme", open("vendor", "Acme").getStringExtra("vendor"))
        assertEquals("hat", open("search", "hat").getStringExtra("keyword"))
        open("page", "sale").let {
            assertEquals(DynamicActivity::class.java.name, it.component!!.className)
            assertEquals("sale", it.getStringExtra("page_handle"))
        }
        // A type that navigate does not recognise starts no activity.
        assertNull(open("unknown", "x"))
    }
}
