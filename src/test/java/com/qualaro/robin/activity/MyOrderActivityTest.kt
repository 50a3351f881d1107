package com.qualaro.robin.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cart.CartDatabase
import cart.CartProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.model.DynamicObject
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.ui.reorderproduct.activity.ReOrderActivityKt
import network.ServerTest
import network.saveStoreConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.NavigationUtils

/** The signed-in customer's orders from the drawer: track opens the status page, reorder the re-order screen, then the cart. */
@RunWith(RobolectricTestRunner::class)
class MyOrderActivityTest : ServerTest() {
    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    @Before
    fun signIn() {
        saveStoreConfig()
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))
        AppConfig.reorderEnabled = true
    }

    @After
    fun signOut() = UserSession.setCurrentUser(null)

    private fun open(type: String) = NavigationUtils.navigate(home, home, DynamicObject().apply { this.type = type }, "drawer")

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun ordersAreListedAndTrackAndReorderOpenTheirScreens() {
        open("myOrder")
        val orders = Robolectric.buildActivity(MyOrderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.orders_list)
        until { orders.adapter.itemCount.takeIf { it > 0 } }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)

        assertEquals(2, orders.adapter.itemCount)
        assertEquals(listOf("Order ID: #4002", "Date: 2026-11-20", "Total: \$43.00", "Status: Pending", "Payment status: pending", "Track order", "Reorder"), texts(row))

        row.findViewById<View>(R.id.btn_track_order).performClick()
        val track = shadowOf(orders).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, track.component!!.className)
        assertEquals("${server.url}/orders/4002", track.getStringExtra("url"))

        row.findViewById<View>(R.id.btn_reorder).performClick()
        val reorder = Robolectric.buildActivity(ReOrderActivityKt::class.java, shadowOf(orders).nextStartedActivity).setup().get()
        val items = reorder.findViewById<android.widget.LinearLayout>(R.id.reorder_items)
        until { items.childCount.takeIf { it > 0 } }
        assertEquals(listOf("Canvas Tote - Natural × 1: in stock", "Enamel Mug - White × 2: out of stock"), texts(items))

        reorder.findViewById<View>(R.id.reorder_add_to_cart).performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(reorder).nextStartedActivity.component!!.className)
        assertEquals(listOf("8001"), CartDatabase.getItems(CartProvider(reorder), "").map { it.optionString })
    }
}
