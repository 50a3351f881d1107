/*
 * Seeds the server with one add_to_cart event and one remove-from-cart event through
 * BlynkAnalyticsRepository. It then opens the app analytics screen from the home drawer and checks
 * each of its four AnalyticsTabFragment tabs. Tab contents are read as visible TextView texts in
 * layout order, after the main looper has been polled until enough texts appear. The list in the
 * third tab is scrolled to load more items and to reach its last one.
 */
package com.qualaro.robin.kotlin.ui.appanalytics

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.BlynkAnalyticsRemoveCartRequest
import app.analytics.BlynkAnalyticsRequest
import app.repository.BlynkAnalyticsRepository
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import com.qualaro.robin.kotlin.ui.appanalytics.activity.AppAnalyticsActivity
import com.qualaro.robin.kotlin.ui.appanalytics.fragment.AnalyticsTabFragment
import network.HttpClientProvider
import network.ServerTest
import network.drawerItem
import network.saveStoreConfig
import com.qualaro.robin.activity.HomeActivity
import utils.NavigationUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsActivityTest : ServerTest() {
    /**
     * Hidden subtrees are skipped entirely, so views that are gone or invisible add no texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The loop polls for up to 10 seconds, pumping the main looper between checks. It returns
     * quietly on timeout and leaves the failure to the caller's assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * index selects among AnalyticsTabFragment instances in fragment-manager order. rows is a
     * minimum count of visible texts, not of list rows.
     */
    private fun tab(activity: AppAnalyticsActivity, index: Int, rows: Int): List<String> {
        val view = activity.supportFragmentManager.fragments.filterIsInstance<AnalyticsTabFragment>()[index].requireView()
        waitFor { texts(view).size >= rows }
        return texts(view)
    }

    @Test
    fun eachTabShowsItsRowsFromTheServer() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val blynk = BlynkAnalyticsRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(BlynkAnalyticsApi::class.java)))
        val events = server.url + "/api/v1/blynk"
        // done is passed as both the success and the error callback, so the wait ends either way;
        // the tab assertions later show whether the event was stored.
        await<Any> { done -> blynk.requestAnalytics("$events/event", BlynkAnalyticsRequest("demo-app", "add_to_cart")).subscribe(done, done) }
        await<Any> { done -> blynk.removeCartAnalytics("$events/remove-from-cart", BlynkAnalyticsRemoveCartRequest("demo-app", "7001", "8001", 1)).subscribe(done, done) }

        saveStoreConfig()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        NavigationUtils.navigate(home, home, drawerItem("appAnalytics"), "drawer")
        val activity = Robolectric.buildActivity(AppAnalyticsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(listOf("add_to_cart", "1", "remove_from_cart", "1"), tab(activity, 0, 4))
        assertEquals(listOf("search", "0", "add_to_cart", "1", "checkout_clicked", "0", "make_payment", "0"), tab(activity, 1, 8))
        // subList(7, 14) takes the eighth to fourteenth visible texts, the seven texts after the
        // first seven.
        assertEquals(listOf("Summer sale", "20% off totes", "80", "36", "45.0 %", "summer", "2024-07-03"), tab(activity, 2, 14).subList(7, 14))
        val list = activity.supportFragmentManager.fragments[2].requireView().findViewById<RecyclerView>(R.id.analytics_list)
        // The first large scroll is expected to load more items. The wait checks that the adapter
        // grows to 3, and the second scroll brings the last item into view.
        list.scrollBy(0, 10_000)
        waitFor { list.adapter!!.itemCount == 3 }
        list.scrollBy(0, 10_000)
        // takeLast(7).first() is the first of the last seven visible texts, the title of the last
        // item shown.
        assertEquals("Welcome", tab(activity, 2, 7).takeLast(7).first())
        assertEquals(listOf("remove_from_cart", "Canvas Tote", "1"), tab(activity, 3, 3))
    }
}
