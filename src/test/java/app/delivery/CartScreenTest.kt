/*
 * The `@Before` step saves the store config, turns on Zapiet delivery options with this test's
 * JSON, and adds two lines worth 2 × 18 + 1 × 30 = 66. `openCart` navigates "cart" from home and
 * builds CartActivity from the started intent. Server answers arrive asynchronously, so the
 * helpers poll with `until`. Tests that change `config` must do so before `openCart`. `@After`
 * turns the flags off and empties the addon JSON.
 */
package app.delivery

import android.app.AlertDialog
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import cart.CartDatabase
import cart.CartProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.qualaro.model.AppConfig
import com.qualaro.model.DynamicObject
import com.qualaro.model.Product
import com.qualaro.robin.activity.CartActivity
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.fragment.CartFragmentNew
import network.ServerTest
import network.saveStoreConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import utils.NavigationUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Calendar

/** The cart from the drawer: its lines, the delivery options against the stub server, and checkout (A6, D6). */
@RunWith(RobolectricTestRunner::class)
class CartScreenTest : ServerTest() {
    /**
     * Local delivery needs 50, and the 66 subtotal clears it. The last test raises the minimum to
     * 80. {{amount}} is filled with the formatted minimum.
     */
    private val config = JSONObject(
        """{"delivery_options": {
          "options": {"local_delivery_enabled": true, "shipping_enabled": true, "store_pickup_enabled": true, "default": 0,
                      "dark_mode": false, "output_date_format": "yyyy-MM-dd", "text_pincode_enabled": false},
          "flags": {"min_order_delivery_enabled": true}, "config": {"min_order_delivery_value": 50},
          "credentials": {"mapApiKey": "stub-maps-key"},
          "texts": {"min_order_delivery": "Local delivery needs an order of at least {{amount}}"}}}"""
    )
    /**
     * Set only by `openCart`, so every helper below needs that call first.
     */
    private lateinit var cart: CartActivity
    /**
     * Looks up the cart fragment again on each read, so it sees the current instance.
     */
    private val options get() = (cart.supportFragmentManager.findFragmentById(R.id.cart_container) as CartFragmentNew).deliveryOptions

    @Before
    fun fillCart() {
        saveStoreConfig()
        AppConfig.zapietDeliveryOptionsEnabled = true
        AppConfig.addonConfigJson = config
        val store = CartProvider(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        listOf(Triple("8001", "Canvas Tote", 2), Triple("8005", "Beach Towel", 1)).forEach { (variant, name, count) ->
            CartDatabase.addToCart(Product().apply {
                // The product id and variant id are the same value.
                productID = variant; optionString = variant; this.name = name; optionTitle = "Default"; quantity = count
                sellingPrice = if (variant == "8001") 18.0 else 30.0
            }, store, null)
        }
    }

    @After
    fun reset() {
        AppConfig.zapietDeliveryOptionsEnabled = false
        AppConfig.instorePickupLocalDeliveryEnabled = false
        AppConfig.addonConfigJson = JSONObject()
    }

    private fun openCart() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        NavigationUtils.navigate(home, home, DynamicObject().apply { type = "cart" }, "drawer")
        // The cart is built from the intent that `navigate` queued on home.
        cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun tap(id: Int) = cart.findViewById<View>(id).performClick()

    /**
     * Waits for any alert, then resets the shadow so the next call can't return the same dialog.
     */
    private fun dialogMessage(): String = until { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        .let { shadowOf(it).message.toString() }.also { ShadowAlertDialog.reset() }

    /**
     * Polls until the picker has non-empty selectable days, which come from the server's answer.
     */
    private fun offeredDates() = until { options.datePicker.selectableDays?.takeIf { it.isNotEmpty() } }.toList()

    /**
     * Calls the picker's date listener directly with the year, the 0-based month and the day, as a
     * tap would.
     */
    private fun pick(day: Calendar) = options.datePicker.onDateSetListener
        .onDateSet(options.datePicker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))

    /**
     * Polls until the cart message is non-empty, which happens once the order has been placed.
     */
    private fun placedOrder() = until { cart.findViewById<TextView>(R.id.cart_message).text.toString().takeIf { it.isNotEmpty() } }

    @Test
    fun theCartShowsItsLinesAndSubtotalAndShippingPlacesTheOrder() {
        openCart()

        val lines = cart.findViewById<android.widget.LinearLayout>(R.id.cart_lines)
        // Each line is price × count, so 18 × 2 gives $36.00.
        assertEquals(listOf("Canvas Tote (Default) × 2   $36.00", "Beach Towel (Default) × 1   $30.00"),
            (0 until lines.childCount).map { (lines.getChildAt(it) as TextView).text.toString() })
        assertEquals("Subtotal: $66.00", cart.findViewById<TextView>(R.id.cart_subtotal).text.toString())

        tap(R.id.cart_checkout)
        assertEquals("Order 5001 placed, total 66.00", placedOrder())
        // Checkout empties both the shown lines and the stored cart.
        assertEquals(listOf(0, 0), listOf(lines.childCount, CartDatabase.getItems(CartProvider(cart), "").size))
        assertEquals("Subtotal: $0.00", cart.findViewById<TextView>(R.id.cart_subtotal).text.toString())
    }

    @Test
    fun localDeliveryOffersTheKnownZipCodesDatesAndSlotsAndRefusesAnUnknownOne() {
        openCart()
        tap(R.id.zapiet_local_delivery_layout)
        val zipcode = cart.findViewById<TextView>(R.id.zapiet_zipcode_editText)

        // A zip code the server doesn't know.
        zipcode.text = "99999"
        tap(R.id.zipsearch)
        assertEquals("We do not deliver to 99999 yet", dialogMessage())
        // Checkout is refused while no delivery date and time has been chosen.
        tap(R.id.cart_checkout)
        assertEquals("Please choose a delivery date and time.", dialogMessage())

        zipcode.text = "94103"
        tap(R.id.zipsearch)
        val dates = offeredDates()
        pick(dates.first())
        val slots = cart.findViewById<Spinner>(R.id.time_spinner)
        // Index 1 is expected to be the "13:00 - 16:00" slot asserted below.
        slots.setSelection(1)
        // Lets the main looper run for 100 ms so the spinner's selection callback fires before
        // reading `deliveryData`.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        // Adds 1 because Calendar months start at 0 and LocalDate months at 1. Every offered date
        // falls on Monday, Wednesday, Friday or Saturday.
        assertTrue(dates.all { LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)).dayOfWeek in
            setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY) })
        assertEquals("13:00 - 16:00", options.deliveryData.getString("Delivery-Time"))
        assertEquals("delivery", options.deliveryData.getString("Checkout-Method"))
        tap(R.id.cart_checkout)
        assertEquals("Order 5001 placed, total 66.00", placedOrder())
    }

    @Test
    fun aPlaceChosenInTheSearchIsLookedUpByDistance() {
        // Replaces the whole flags object, so minimum-order checking is off in this test.
        config.getJSONObject("delivery_options").put("flags", JSONObject().put("autoSearchDeliveryEnabled", true))
        openCart()
        tap(R.id.zapiet_local_delivery_layout)
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.autoSearchView).visibility)
        val search = cart.supportFragmentManager.findFragmentById(R.id.cart_container)!!.childFragmentManager
            .findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment
        // Reads the fragment's private listener by reflection to simulate the user choosing a
        // place.
        val listener = AutocompleteSupportFragment::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(search) as PlaceSelectionListener

        // The place has coordinates, and dates appearing shows the lookup succeeded.
        listener.onPlaceSelected(Place.builder().setDisplayName("Mission Dolores").setLocation(LatLng(37.76, -122.42)).build())

        assertTrue(offeredDates().isNotEmpty())
    }

    @Test
    fun storePickupListsTheStoresAndABlackoutDayOffersNoSlot() {
        openCart()
        tap(R.id.zapiet_store_pickup_layout)
        val stores = cart.findViewById<ListView>(R.id.store_lists)
        // Waits until the server's two stores are listed.
        until { stores.adapter?.takeIf { it.count == 2 } }
        tap(R.id.cart_checkout)
        assertEquals("Please choose a store, then a pickup date and time.", dialogMessage())

        // Selects the first store, which triggers its date lookup.
        stores.performItemClick(stores, 0, 0)
        val dates = offeredDates()
        // Moves forward to the next Sunday, or stays put if today is Sunday.
        val sunday = Calendar.getInstance().apply { while (get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) add(Calendar.DAY_OF_MONTH, 1) }
        pick(sunday)

        assertFalse(dates.any { it.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY })
        assertEquals("The store takes no pickups on this day. Please choose another date.", dialogMessage())
        // The refused date leaves no delivery data at all.
        assertEquals(null, options.deliveryData)
    }

    @Test
    fun withPickupTimesHiddenAPickupDateIsEnoughToOrder() {
        // With this flag and `hidetimeslot_store_pickup` set, a store and a date suffice and no
        // slot is picked.
        AppConfig.instorePickupLocalDeliveryEnabled = true
        config.getJSONObject("delivery_options").getJSONObject("options").put("hidetimeslot_store_pickup", true)
        openCart()
        tap(R.id.zapiet_store_pickup_layout)
        val stores = cart.findViewById<ListView>(R.id.store_lists)
        until { stores.adapter?.takeIf { it.count == 2 } }
        stores.performItemClick(stores, 0, 0)
        pick(offeredDates().first())

        tap(R.id.cart_checkout)
        assertEquals("Order 5001 placed, total 66.00", placedOrder())
    }

    @Test
    fun belowTheMinimumOrderLocalDeliveryWarnsInsteadOfAskingForAZipCode() {
        // The 80 minimum is above the 66 subtotal.
        config.getJSONObject("delivery_options").getJSONObject("config").put("min_order_delivery_value", 80)
        openCart()
        tap(R.id.zapiet_local_delivery_layout)

        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.zapiet_local_storepickup_minimum_value_view).visibility)
        // {{amount}} is filled with the minimum formatted as a price, $80.00.
        assertEquals("Local delivery needs an order of at least $80.00", cart.findViewById<TextView>(R.id.tv_zapiet_local_storepickup_minimum_values_text).text.toString())
        // The zip code entry is hidden while the warning shows.
        assertEquals(View.GONE, cart.findViewById<View>(R.id.zapiet_zipcode_layout).visibility)
    }
}
