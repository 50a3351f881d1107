/*
 * Tests the variants bottom sheet against products fetched from the server or parsed from inline
 * JSON. Each test opens the sheet on one shared AppCompatActivity, idles the main looper so the
 * sheet draws, and taps option values in flVariantPicker by their text. The checks cover how
 * picking a first option narrows the second, the add-to-cart label and enabled state, tiered
 * prices by quantity, and what lands in the cart, read back as variant id and quantity.
 */
package com.qualaro.robin.kotlin.integration.backinstock

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.CollectionViewModel
import cart.CartDatabase
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.appController
import factory.CollectionViewModelFactory
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import parsers.ProductParser

@RunWith(RobolectricTestRunner::class)
class VariantsBottomSheetFragmentTest : ServerTest() {
    /**
     * The activity is built lazily once per test instance, so every sheet in a test shares the
     * same activity and fragment manager.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * await turns the callback-style fetch into a return value; the error callback rethrows, so a
     * failed fetch fails the test.
     */
    private fun product(id: String): Product = await { done ->
        CollectionViewModelFactory().create(CollectionViewModel::class.java)
            .fetchProductUrl(id, { done(ProductParser.parse(JSONObject(it.string()), Product())) }, { throw it })
    }

    private fun open(product: Product): View {
        val sheet = VariantsBottomSheetFragment(product, activity, activity)
        sheet.show(activity.supportFragmentManager, "search")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireView()
    }

    /**
     * A depth-first walk that collects every TextView leaf in layout order, which the picker's
     * list assertions depend on.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    private fun tap(sheet: View, value: String) {
        // The first TextView whose text equals value is clicked, so option values must be unique
        // across the picker.
        texts(sheet.findViewById(R.id.flVariantPicker)).first { it.text.toString() == value }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each cart line becomes optionString, then x, then the quantity; for example, variant 8010 at
     * quantity 2 reads 8010 x2.
     */
    private fun cart() = CartDatabase.getItems(appController.getDataManager().getCartStore(), "").map { "${it.optionString} x${it.quantity}" }

    @Test
    fun pickerNarrowsTheSecondOptionAndTheChosenVariantGoesIntoTheCart() {
        val sheet = open(product("7003"))
        val button = sheet.findViewById<Button>(R.id.btnAddToCart)
        assertEquals("Choose options", button.text)

        tap(sheet, "S")
        // Choosing S leaves every Size value shown, but Natural is the only Color value left.
        assertEquals(listOf("Size", "S", "M", "Color", "Natural"), texts(sheet.findViewById(R.id.flVariantPicker)).map { it.text.toString() })
        tap(sheet, "M")
        // Switching to M picks a variant that is out of stock, so the button is disabled with that
        // label.
        assertEquals("out of stock", button.text)
        assertFalse(button.isEnabled)
        tap(sheet, "Black")
        assertEquals("$26.00", sheet.findViewById<TextView>(R.id.tvVariantPrice).text)

        // The first sheet adds M / Black once, and the second sheet adds the same variant again,
        // so the cart holds one line at quantity 2 and the toast reports the update.
        button.performClick()
        val again = open(product("7003"))
        tap(again, "M"); tap(again, "Black")
        again.findViewById<Button>(R.id.btnAddToCart).performClick()
        assertEquals(listOf("8010 x2"), cart())
        assertEquals("Quantity updated to 2", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFirstOptionValueChoosesTheFirstValueShownForTheNextAndAValueWithoutVariantsChoosesNone() {
        val sheet = open(ProductParser.parseProduct("""{"id": "7100", "title": "Cap", "price": "20.00",
            "options": [{"name": "Size", "values": ["S", "M", "L"]}, {"name": "Color", "values": ["Natural", "Black"]}],
            "variants": [{"id": "8101", "title": "M / Black", "price": "20.00", "available": 2},
                {"id": "8102", "title": "M / Natural", "price": "22.00", "available": 0}, {"id": "8103", "title": "S / Natural", "price": "20.00", "available": 1}]}"""))
        val button = sheet.findViewById<Button>(R.id.btnAddToCart)

        tap(sheet, "M")
        // Choosing M selects Natural, the first Color value shown; that variant, 8102, has
        // available 0, so the button reads out of stock.
        assertTrue(texts(sheet.findViewById(R.id.flVariantPicker)).first { it.text.toString() == "Natural" }.isSelected)
        assertEquals("out of stock", button.text)
        tap(sheet, "L")
        // L has no variants, so no Color values are shown, no variant is chosen, and the label
        // falls back to Choose options.
        assertEquals(listOf("Size", "S", "M", "L", "Color"), texts(sheet.findViewById(R.id.flVariantPicker)).map { it.text.toString() })
        assertEquals("Choose options", button.text)
    }

    @Test
    fun quantityTiersSetThePriceAtEachThresholdAndTheQuantityGoesIntoTheCart() {
        val sheet = open(product("7004"))
        val shown = { "${sheet.findViewById<TextView>(R.id.tvQuantity).text} ${sheet.findViewById<TextView>(R.id.tvVariantPrice).text}" }
        val plus = sheet.findViewById<View>(R.id.ivPlus)
        // Prices fall at quantities 3 and 5, so the tiers are expected to take effect exactly at
        // those thresholds. The first step reads quantity 1 without a click.
        assertEquals(listOf("1 $30.00", "2 $30.00", "3 $27.00", "4 $27.00", "5 $25.00"),
            (1..5).map { if (it > 1) plus.performClick(); shown() })
        sheet.findViewById<View>(R.id.ivMinus).performClick()
        // Going back down to 4 keeps the quantity-3 tier price.
        assertEquals("4 $27.00", shown())

        sheet.findViewById<Button>(R.id.btnAddToCart).performClick()
        assertEquals(listOf("8005 x4"), cart())
    }

    @Test
    fun productWithoutOptionsAddsItsVariantUpToTheStock() {
        // Each round opens a fresh sheet and adds once; three adds against a stock of 2 leave
        // quantity 2, and the third add shows the stock toast.
        repeat(3) { open(product("7005")).findViewById<Button>(R.id.btnAddToCart).performClick() }

        assertEquals(listOf("8006 x2"), cart())
        assertEquals("No more in stock", ShadowToast.getTextOfLatestToast())
    }
}
