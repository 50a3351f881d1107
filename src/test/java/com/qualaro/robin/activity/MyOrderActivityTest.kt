/*
 * Signs a customer in, places an order through OrderViewModel2 against the ServerTest server, then
 * opens the orders screen from the drawer and walks its rows. Track and reorder are followed into
 * the browser screen, the reorder screen and the cart. Each started activity is built by hand from
 * the intent the previous screen recorded, and rows are compared as lists of their texts. A second
 * test binds one order row twice to check its translated status text and colour.
 */
package com.qualaro.robin.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.CartAndPdpRepository
import app.viewmodel.OrderViewModel2
import app.viewmodel.ShopFloOrderCallback
import com.qualaro.model.CheckoutOrder
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.data.model.response.OrderResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import network.HttpClientProvider
import java.time.LocalDate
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
import utils.TranslationUtils
import android.widget.FrameLayout
import app.orders.OrderListAdapter
import app.repository.ReOrderRepository
import app.viewmodel.OrderViewModel
import com.qualaro.robin.kotlin.data.network.ReOrderApi

/** The signed-in customer's orders from the drawer: track opens the status page, reorder the re-order screen, then the cart. */
@RunWith(RobolectricTestRunner::class)
class MyOrderActivityTest : ServerTest() {
    /**
     * Lazy, so HomeActivity launches on first use, after signIn has saved the store config and set
     * the user.
     */
    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    @Before
    fun signIn() {
        saveStoreConfig()
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))
        // Reordering is a global AppConfig switch; the reorder buttons pressed below depend on it
        // being on.
        AppConfig.reorderEnabled = true
    }

    @After
    fun signOut() = UserSession.setCurrentUser(null)

    /**
     * Navigates as the drawer item of the given type. Robolectric only records the started intent,
     * so callers read it back with nextStartedActivity.
     */
    private fun open(type: String) = NavigationUtils.navigate(home, home, DynamicObject().apply { this.type = type }, "drawer")

    /**
     * Collects every TextView's text depth-first in child order, hidden views included, so a row
     * or list compares as one ordered list of strings.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /** Ann's checkout of a Straw Hat, M / Black, as the cart places it. */
    private fun placeOrder(): OrderResponse {
        val line = Product().apply { productID = "7003"; optionString = "8010"; name = "Straw Hat"; quantity = 1; sellingPrice = 26.0 }
        val repository = CartAndPdpRepository.create(home, HttpClientProvider.buildRetrofit().create(CartAndPdpApiCall::class.java))
        // onError rethrows instead of calling done, so a failed order never ends the wait with a
        // value.
        return await { done ->
            OrderViewModel2(repository).submitOrder(CheckoutOrder("c1", listOf(line)), object : ShopFloOrderCallback {
                override fun onSuccess(orderResponse: OrderResponse) = done(orderResponse)
                override fun onError(throwable: Throwable) = throw throwable
            })
        }
    }

    @Test
    fun ordersAreListedPlacedFirstAndTrackAndReorderOpenTheirScreens() {
        // The server gives the new order id 5001, which the first row of the list must show.
        assertEquals("5001", placeOrder().orderId)
        open("myOrder")
        // The drawer navigation only recorded an intent, so MyOrderActivity is built from that
        // intent here.
        val orders = Robolectric.buildActivity(MyOrderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.orders_list)
        until { orders.adapter.itemCount.takeIf { it > 0 } }
        // A layout pass at a fixed 1080 by 1920 makes the RecyclerView create its rows, so
        // getChildAt can read them.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)

        // Four orders in all. Row 0 is the order just placed, dated today at 26.00 and paid; row 2
        // is an older server order, 4002, whose payment is pending.
        assertEquals(4, orders.adapter.itemCount)
        assertEquals(listOf("Order ID: #5001", "Date: ${LocalDate.now()}", "Total: \$26.00", "Status: Pending", "Payment status: paid", "Track order", "Reorder"), texts(row))
        assertEquals(listOf("Order ID: #4002", "Date: 2026-11-20", "Total: \$43.00", "Status: Pending", "Payment status: pending", "Track order", "Reorder"), texts(list.getChildAt(2)))

        row.findViewById<View>(R.id.btn_track_order).performClick()
        val track = shadowOf(orders).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, track.component!!.className)
        // Tracking opens BrowserActivity on the order's page, which is the test server's url
        // followed by /orders/5001.
        assertEquals("${server.url}/orders/5001", track.getStringExtra("url"))

        list.getChildAt(2).findViewById<View>(R.id.btn_reorder).performClick()
        val reorder = Robolectric.buildActivity(ReOrderActivityKt::class.java, shadowOf(orders).nextStartedActivity).setup().get()
        val items = reorder.findViewById<android.widget.LinearLayout>(R.id.reorder_items)
        until { items.childCount.takeIf { it > 0 } }
        // Order 4002 has two lines; the reorder screen shows each line with its quantity and
        // whether it is in stock.
        assertEquals(listOf("Canvas Tote - Natural × 1: in stock", "Enamel Mug - White × 2: out of stock"), texts(items))

        // Only the in-stock tote, variant 8001, is added to the cart, and the button moves on to
        // CartActivity.
        reorder.findViewById<View>(R.id.reorder_add_to_cart).performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(reorder).nextStartedActivity.component!!.className)
        assertEquals(listOf("8001"), CartDatabase.getItems(CartProvider(reorder), "").map { it.optionString })

        // Reordering the new order 5001 adds its Straw Hat to the same cart, so the cart lists
        // both lines with their prices.
        row.findViewById<View>(R.id.btn_reorder).performClick()
        val again = Robolectric.buildActivity(ReOrderActivityKt::class.java, shadowOf(orders).nextStartedActivity).setup().get()
        until { again.findViewById<android.widget.LinearLayout>(R.id.reorder_items).childCount.takeIf { it > 0 } }
        again.findViewById<View>(R.id.reorder_add_to_cart).performClick()
        val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals(listOf("Canvas Tote - Natural × 1   \$18.00", "Straw Hat - M / Black × 1   \$26.00"), texts(cart.findViewById(R.id.cart_lines)))
    }

    @Test
    fun aTranslatedStatusKeepsItsColourWhenItsRowIsBoundAgain() {
        // The translation map is global; the finally block clears its cache so this translation
        // cannot reach later tests.
        TranslationUtils.translations = mapOf("order_paid" to "bezahlt")
        try {
            val adapter = OrderListAdapter(home, OrderViewModel(ReOrderRepository.create(home, HttpClientProvider.buildRetrofit().create(ReOrderApi::class.java))))
            adapter.orders.add(CheckoutOrder("4001", emptyList()).apply { orderStatus = "paid"; orderStatusTranslateKey = "order_paid" })
            val holder = adapter.onCreateViewHolder(FrameLayout(home), 0)
            val status = holder.itemView.findViewById<TextView>(R.id.tv_order_status)
            // Binding the same holder twice, as happens when a row is recycled, must still give
            // the paid colour and the translation bezahlt capitalised after the Status label.
            repeat(2) {
                adapter.onBindViewHolder(holder, 0)
                assertEquals("Status: Bezahlt", status.text.toString())
                assertEquals(home.getColor(R.color.order_status_paid), status.currentTextColor)
            }
        } finally {
            TranslationUtils.clearCache()
        }
    }
}
