/*
 * Tests OrderViewModel2.submitOrder. Each test builds cart products, submits them under checkout
 * id c-1, and turns the order callback's success or error into one result. One test checks the
 * order status, the checkout id and the total, and also looks at the last request body the server
 * received. The other expects an out-of-stock variant to fail the whole order.
 */
package app.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.repository.CartAndPdpRepository
import com.qualaro.model.CheckoutOrder
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.data.model.response.OrderResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderViewModel2Test : ServerTest() {
    /**
     * The variant id goes into optionString, and selling and retail price are set to the same
     * value, so no discount comes into the total.
     */
    private fun item(variantId: String, quantity: Int, price: Double) = Product().apply {
        name = "item $variantId"
        optionString = variantId
        this.quantity = quantity
        sellingPrice = price
        retailPrice = price
    }

    /**
     * A new repository and a new view model are built on every submit, so no state carries over
     * between orders.
     */
    private fun submit(vararg items: Product): Any = await { done ->
        val repository = CartAndPdpRepository.create(
            ApplicationProvider.getApplicationContext(),
            HttpClientProvider.buildRetrofit().create(CartAndPdpApiCall::class.java)
        )
        OrderViewModel2(repository).submitOrder(CheckoutOrder("c-1", items.toList()), object : ShopFloOrderCallback {
            override fun onSuccess(orderResponse: OrderResponse) = done(orderResponse)
            override fun onError(throwable: Throwable) = done(throwable)
        })
    }

    @Test
    fun orderIsPlacedForTheCheckoutItems() {
        val order = submit(item("8001", 2, 18.0)) as OrderResponse

        assertEquals("success", order.status)
        assertEquals("c-1", order.checkoutId)
        // 2 × 18.0 gives a total of 36.00.
        assertEquals("36.00", order.total)
        // The request body that was sent must contain this code field, as raw JSON text.
        assertTrue(server.requests.last().body.contains("\"code\":\"ASKD\""))
    }

    @Test
    fun outOfStockItemFailsTheOrder() {
        val error = submit(item("8002", 1, 12.5)) as Throwable

        // Variant 8002 is out of stock, so the server answers 409 and the order fails through the
        // error callback.
        assertEquals("HTTP 409 Conflict", error.message)
    }
}
