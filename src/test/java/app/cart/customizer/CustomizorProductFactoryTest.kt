/*
 * Saves the store config, then checks that `createHiddenProduct(3, "8005")` takes its name and
 * prices from it. The quantity 3 and variant 8005 carry through, and the product is marked by a
 * hidden-product custom attribute.
 */
package app.cart.customizer

import network.ServerTest
import network.saveStoreConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomizorProductFactoryTest : ServerTest() {
    @Test
    fun hiddenProductTakesItsNameAndPricesFromTheStoreConfig() {
        // Must run first, since the name and prices come from the saved config.
        saveStoreConfig()
        val hidden = CustomizorProductFactory.createHiddenProduct(3, "8005").hiddenProduct!!
        assertEquals("Name engraving x3 6.0 5.0 8005 {vjr_hidden_product=true}",
            "${hidden.name} x${hidden.quantity} ${hidden.retailPrice} ${hidden.sellingPrice} ${hidden.optionString} ${hidden.customAttributes}")
    }
}
