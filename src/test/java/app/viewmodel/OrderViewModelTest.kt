/*
 * Tests OrderViewModel's reorder and availability calls against the stub server. Both helpers
 * return the raw response text on success, or "error: " with the message on failure. The reorder
 * reply lists each item of the order with its current stock, while the availability check posts
 * wanted quantities to a full URL given by the caller. An unknown order and the offline state are
 * both checked through the error text.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.ReOrderRepository
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import network.HttpClientProvider
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class OrderViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        OrderViewModel(ReOrderRepository.create(context, HttpClientProvider.buildRetrofit().create(ReOrderApi::class.java)))
    }

    /**
     * The body is read as a string once and is parsed later by each test.
     */
    private fun reOrder(orderId: String): String = await { done ->
        viewModel.reOrder(orderId, { done(it.string()) }, { done("error: ${it.message}") })
    }

    @Test
    fun reOrderListsTheOrderItemsWithTheirStockNow() {
        val items = JSONObject(reOrder("4002")).getJSONArray("items")

        // Items come back in order, and each carries its variant id and whether it is in stock
        // now.
        assertEquals("8001 true", items.getJSONObject(0).run { "${getString("variant_id")} ${getBoolean("in_stock")}" })
        assertEquals("8002 false", items.getJSONObject(1).run { "${getString("variant_id")} ${getBoolean("in_stock")}" })
    }

    @Test
    fun availabilityIsCheckedAtTheUrlGiven() {
        // The test asks for 20 units of variant 8001.
        val wanted = JSONObject("""{"items":[{"variant_id":"8001","quantity":20}]}""")
        val reply = await<String> { done ->
            viewModel.checkAvailability("${server.url}/api/v1/reorder/availability", wanted, { done(it.string()) }, { done("error: ${it.message}") })
        }

        assertEquals(12, JSONObject(reply).getJSONArray("items").getJSONObject(0).getInt("available"))
        // Only 12 of the 20 units are available, so all_in_stock is false.
        assertEquals(false, JSONObject(reply).getBoolean("all_in_stock"))
    }

    @Test
    fun unknownOrderFails() {
        // Order 9999 does not exist, so Retrofit reports a 404.
        assertEquals("error: HTTP 404 Not Found", reOrder("9999"))
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        // Offline, the reorder fails before any request, as the zero request count shows.
        assertEquals("error: NO INTERNET CONNECTION", reOrder("4002"))
        assertEquals(0, server.requests.size)
    }
}
