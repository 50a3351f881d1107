/*
 * Calls WishlistViewModel.addProductToWishlist through a real Retrofit client against the
 * ServerTest server. The tests check that adding one product twice counts it once and that an
 * unknown product id fails with HTTP 404.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkout.GrowaveWishlistRequest
import app.repository.GrowaveWishlistRepository
import com.qualaro.robin.kotlin.data.network.GrowaveWishListApi
import network.HttpClientProvider
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class WishlistViewModelTest : ServerTest() {
    private val viewModel by lazy {
        val api = HttpClientProvider.buildRetrofit().create(GrowaveWishListApi::class.java)
        WishlistViewModel(GrowaveWishlistRepository.create(arrayOf(ApplicationProvider.getApplicationContext<Context>(), api)))
    }

    /**
     * The same fixed request fields are sent every time. Success returns the body parsed as JSON
     * and failure returns the Throwable, so each test casts to the outcome it expects.
     */
    private fun add(productId: String): Any = await { done ->
        viewModel.addProductToWishlist(GrowaveWishlistRequest("demo-app", "ann@example.com", productId), { done(JSONObject(it.string())) }, { done(it) })
    }

    @Test
    fun productsAreAddedOnceEach() {
        add("7001")
        add("7001")
        // Three adds sent two distinct ids, 7001 twice and 7002 once, so a count of 2 shows the
        // repeated 7001 was not stored again.
        assertEquals(2, (add("7002") as JSONObject).getInt("count"))
    }

    @Test
    fun unknownProductFails() {
        assertEquals(404, (add("9999") as HttpException).code())
    }
}
