/*
 * Tests DeliveryViewModel's custom delivery slots and bookings, private delivery options, the
 * route premium, stacked discount codes and the offline check. Each helper turns both the success
 * and the error callback into a String, with errors prefixed "error: ", so every assertion
 * compares plain text. Booking a slot changes what the next slot request returns, so the order of
 * steps in that test matters.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cart.StackDiscountRequest
import app.checkout.CustomDeliveryCheckoutData
import app.checkout.CustomDeliveryRequest
import app.checkout.RouteProductRequest
import app.repository.CartRepository
import com.qualaro.robin.kotlin.data.network.CartApi
import network.HttpClientProvider
import network.ServerTest
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class DeliveryViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        DeliveryViewModel(CartRepository.create(context, HttpClientProvider.buildRetrofit().create(CartApi::class.java)))
    }

    /**
     * The slots array is serialised back to a JSON string, so the assertion compares its exact
     * order and content.
     */
    private fun slots(): String = await { done ->
        viewModel.requestCustomDelivery(CustomDeliveryRequest("demo-app", "same_day"), { done(JSONObject(it.string()).getJSONArray("slots").toString()) }, { done("error: ${it.message}") })
    }

    private fun book(slot: String): String = await { done ->
        val data = CustomDeliveryCheckoutData("demo-app", "same_day", slot, "ann@example.com")
        viewModel.checkoutCustomDelivery(data, { done(JSONObject(it.string()).getString("booking_id")) }, { done("error: ${it.message}") })
    }

    @Test
    fun bookedSlotIsNoLongerOffered() {
        // A slot that has been booked drops out of the offered list, and booking it again gives
        // 409 Conflict.
        assertEquals("""["2026-12-14 10:00-12:00","2026-12-14 14:00-16:00"]""", slots())
        assertEquals("B1", book("2026-12-14 10:00-12:00"))
        assertEquals("""["2026-12-14 14:00-16:00"]""", slots())
        assertEquals("error: HTTP 409 Conflict", book("2026-12-14 10:00-12:00"))
    }

    @Test
    fun privateDeliveryOptionsAreThoseOfTheServiceOption() {
        fun names(option: String) = await<String> { done ->
            viewModel.requestPrivateDelivery("demo-app", option, { r -> done(r!!.options!!.joinToString { it.name }) }, { done("error: ${it.message}") })
        }

        assertEquals("Bike courier, Van", names("delivery"))
        // An unknown service option gives an empty options list rather than an error, so
        // joinToString yields an empty string.
        assertEquals("", names("drone"))
    }

    @Test
    fun routePremiumIsARateOfTheSubtotal() {
        val reply = await<Any> { done ->
            viewModel.getRoutes("demo-app", RouteProductRequest("100.00", "USD"), object : RouteResponseCallback {
                override fun onError(error: Throwable) = done(error)
                override fun onSuccess(response: ResponseBody) = done(JSONObject(response.string()))
            })
        }

        // The premium is 1.50 on a subtotal of 100.00, and the total is 100.00 + 1.50 = 101.50.
        assertEquals("1.50 101.50", (reply as JSONObject).run { "${getString("premium")} ${getString("total")}" })
    }

    @Test
    fun stackableCodesCombineAndOthersFail() {
        fun stack(vararg codes: String) = await<String> { done ->
            viewModel.getStackDiscount("demo-app", StackDiscountRequest(codes.toList(), "100.00"), { done("${it.discount} ${it.total}") }, { done("error: ${it.message}") })
        }

        // The two stackable codes together take 15.00 off 100.00, which leaves 85.00.
        assertEquals("15.00 85.00", stack("WELCOME10", "FIVEOFF"))
        // Retrofit builds the message as "HTTP", the code, and the reason phrase. The phrase is
        // empty here, so the message ends with a space after 422.
        assertEquals("error: HTTP 422 ", stack("HALFPRICE", "WELCOME10"))
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        // The error comes back before any request reaches the server.
        assertEquals("error: NO INTERNET CONNECTION", slots())
        assertEquals(0, server.requests.size)
    }
}
