/*
 * Checks CartDatabase's quantity rules and line handling through a CartProvider built on the test
 * application context. Every line belongs to product 7003 and is told apart by its optionString.
 * The quantity test covers stock, the AppConfig per-order limit and repeated adds or updates. The
 * line test covers summing across variants and removing one variant.
 */
package cart

import androidx.test.core.app.ApplicationProvider
import com.qualaro.model.AppConfig
import com.qualaro.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartDatabaseTest {
    private val store = CartProvider(ApplicationProvider.getApplicationContext())

    /**
     * optionString holds the variant id, quantity the units in the cart, and availableQuantity the
     * stock that caps increments.
     */
    private fun line(variantId: String, quantity: Int, stock: Int) = Product().apply {
        productID = "7003"; optionString = variantId; this.quantity = quantity; availableQuantity = stock
    }

    @After
    fun noLimit() {
        AppConfig.restrictCartLimitEnabled = false
    }

    @Test
    fun quantityStopsAtTheStockAndAtThePerOrderLimit() {
        val hat = line("8003", 0, 2)
        // Starting from 0, two increments reach the stock of 2 and return true; a third would
        // exceed the stock and returns false.
        assertTrue(hat.incrementQuantity() && hat.incrementQuantity())
        assertFalse("no third unit of a stock of 2", hat.incrementQuantity())
        assertTrue(CartDatabase.addToCart(hat, store, null))
        assertFalse("a line is added once", CartDatabase.addToCart(hat, store, null))

        AppConfig.restrictCartLimitEnabled = true
        AppConfig.cartQuantityLimit = 2
        // With the limit at 2 and the line at 2 units, the limit counts as reached. Setting 3 is
        // refused, 1 is accepted, and repeating 1 returns false because nothing changed.
        assertTrue(CartDatabase.isQuantityLimitReached(hat))
        hat.quantity = 3
        assertFalse("over the per-order limit", CartDatabase.updateQuantity(hat, store))
        hat.quantity = 1
        assertTrue(CartDatabase.updateQuantity(hat, store))
        assertFalse("unchanged", CartDatabase.updateQuantity(hat, store))
    }

    @Test
    fun linesOfOneProductAddUpAndAreRemovedOneByOne() {
        CartDatabase.addToCart(line("8003", 2, 3), store, null)
        CartDatabase.addToCart(line("8004", 1, 3), store, null)
        // A line with only product id 7003 and an empty variant returns the product's total, 2 + 1
        // = 3 across both variants.
        assertEquals(3, CartDatabase.getCartQuantity(line("", 0, 0), store))

        CartDatabase.removeFromCart(line("8003", 0, 0), store)
        assertEquals(listOf("8004"), CartDatabase.getItems(store, "7003").map { it.optionString })
        // Removal is by variant, so variant 8004 of the same product stays in the cart.
        assertFalse(CartDatabase.isInCart(line("8003", 0, 0), store))
    }
}
