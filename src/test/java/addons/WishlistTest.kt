/*
 * Wraps Wishlist's callback APIs in `await` so each call returns plainly. A signed-in customer
 * adds a product, sees it listed as "productID optionString", removes it, and a second removal
 * reports failure.
 */
package addons

import com.qualaro.model.Product
import com.qualaro.model.UserSession
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WishlistTest : ServerTest() {
    private fun call(add: Boolean, productId: String): String = await { done ->
        val callback = object : Wishlist.WishlistCallback {
            override fun success() = done("success")
            override fun failure() = done("failure")
        }
        // The second argument is passed as null in both directions.
        if (add) Wishlist.addToWishlist(productId, null, callback) else Wishlist.removeFromWishlist(productId, null, callback)
    }

    private fun wishlist(): List<String> = await<List<Product>> { done ->
        Wishlist.fetchWishlist(object : Wishlist.WishlistListener {
            override fun onLoaded(products: ArrayList<Product>, shareUrl: String) = done(products)
            override fun onError() = done(emptyList())
        })
    }.map { "${it.productID} ${it.optionString}" }

    @Test
    fun productIsAddedToAndRemovedFromTheSignedInCustomersWishlist() {
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))

        assertEquals("success", call(true, "7003"))
        assertEquals(listOf("7003 8003"), wishlist())
        assertEquals("success", call(false, "7003"))
        // Removing a product that is no longer listed reports failure.
        assertEquals("failure", call(false, "7003"))
    }
}
