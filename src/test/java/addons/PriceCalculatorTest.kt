/*
 * Checks PriceCalculator's quantity tiers. The applied tier is the last one in the list whose
 * minimum quantity is met, not the cheapest. With no tier met, the price falls back to
 * `originalSellingPrice` (10.0), not `sellingPrice` (7.0).
 */
package addons

import com.qualaro.model.DiscountTier
import com.qualaro.model.Product
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceCalculatorTest {
    private fun price(quantity: Int, vararg tiers: Pair<Int, Float>): Double = PriceCalculator.applyVariantPrice(Product().apply {
        originalSellingPrice = 10.0
        sellingPrice = 7.0
        this.quantity = quantity
        discountArrayList = tiers.map { DiscountTier(it.first, it.second) }
    }, emptyList()).sellingPrice

    @Test
    fun lastMetTierWinsAndNoTierMetGivesTheOriginalPrice() {
        // Quantity 12 meets both tiers. The later one, 5 → 9, wins over the cheaper 8.
        assertEquals("the last met tier, not the lowest price", 9.0, price(12, 10 to 8f, 5 to 9f), 0.0)
        assertEquals(10.0, price(4, 5 to 9f, 10 to 8f), 0.0)
    }
}
