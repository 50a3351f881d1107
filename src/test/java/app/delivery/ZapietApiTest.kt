/*
 * Checks the delivery and pickup API against the test server. It covers zip code and coordinate
 * lookups with their weekly slots, and the bookable dates fetched with the token a search returns.
 * It also checks the refusal of an empty cart and how a store's blackout day removes that weekday
 * from pickup dates. Every callback call goes through call, so a success object or a failure
 * message comes back as one value the test can cast or compare.
 */
package app.delivery

import androidx.test.core.app.ApplicationProvider
import app.delivery.ZapietApi.DeliveryLocationsResult
import com.google.android.gms.maps.model.LatLng
import com.qualaro.model.DeliveryResponse
import network.ApiCallback
import network.ServerTest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

/** The delivery rules: which zip codes and places get local delivery, the slots and dates, store blackout days. */
@RunWith(RobolectricTestRunner::class)
class ZapietApiTest : ServerTest() {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * A cart of one line with two units of variant 8001. The searches and store lookups take it;
     * an empty array in its place is refused with a message.
     */
    private val cart = JSONArray().put(JSONObject().put("variant_id", "8001").put("quantity", 2))

    /**
     * Adapts ApiCallback to await: onSuccess and onFailure both pass their value to the same done.
     * Callers cast the result to the expected type on success or compare the message string on
     * failure, and a wrong cast throws and fails the test.
     */
    private fun <T> call(start: (ApiCallback<T>) -> Unit): Any = await { done ->
        start(object : ApiCallback<T> {
            override fun onSuccess(result: T) = done(result as Any)
            override fun onFailure(message: String) = done(message)
        })
    }

    /**
     * Parses ISO date strings and keeps only the distinct weekdays. Many dates falling on four
     * slot days therefore give a set of four.
     */
    private fun weekdays(dates: List<String>) = dates.map { LocalDate.parse(it).dayOfWeek }.toSet()

    @Test
    fun aKnownZipCodeOffersTheAreasSlotsAndDatesFromTomorrow() {
        val found = call<DeliveryLocationsResult> { ZapietApi.searchLocations(context, "delivery", "94103", it, cart) } as DeliveryLocationsResult
        // The token from the zip search selects the area whose dates are fetched, so this call
        // depends on the search above.
        val dates = (call<DeliveryResponse> { ZapietApi.fetchAvailableDates(it, found.token, "delivery") } as DeliveryResponse).dates

        assertEquals(listOf("monday", "wednesday", "friday", "saturday"), found.timeSlots.map { it.day })
        assertEquals(listOf("10:00 - 13:00", "13:00 - 16:00", "16:00 - 19:00"), found.timeSlots[0].times)
        // Every date is from tomorrow to ten days ahead, today excluded. An empty list would also
        // pass here, which the weekday check below rules out.
        assertTrue(dates.all { LocalDate.parse(it) in LocalDate.now().plusDays(1)..LocalDate.now().plusDays(10) })
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY), weekdays(dates))
    }

    @Test
    fun anUnknownZipCodeOrAFarPlaceGetsTheServicesMessage() {
        assertEquals("We do not deliver to 99999 yet", call<DeliveryLocationsResult> { ZapietApi.searchLocations(context, "delivery", "99999", it, cart) })
        assertEquals("We do not deliver to this address yet", call<DeliveryLocationsResult> { ZapietApi.searchNearby(context, LatLng(34.05, -118.24), it, cart) })
        // A point inside the served area yields a result object instead of a message string.
        assertTrue(call<DeliveryLocationsResult> { ZapietApi.searchNearby(context, LatLng(37.76, -122.42), it, cart) } is DeliveryLocationsResult)
    }

    @Test
    fun anEmptyCartIsRefused() {
        assertEquals("Your cart is empty", call<DeliveryLocationsResult> { ZapietApi.fetchStores(it, 0, JSONArray()) })
    }

    @Test
    fun aStoresBlackoutDayOffersNoPickupDate() {
        val stores = (call<DeliveryLocationsResult> { ZapietApi.fetchStores(it, 0, cart) } as DeliveryLocationsResult).locations
        val mission = stores.first { it.lookupKey == "mission" }
        val slots = call<DeliveryLocationsResult> { ZapietApi.fetchStoreTimeSlots(context, "mission", it) } as DeliveryLocationsResult
        val dates = (call<DeliveryResponse> { ZapietApi.fetchSlots(it, "mission") } as DeliveryResponse).dates

        assertEquals(listOf("Shop Mission", "Shop Oakland"), stores.map { it.company })
        assertTrue(ZapietApi.isBlackoutDay(mission, "sunday"))
        assertFalse(ZapietApi.isBlackoutDay(mission, "monday"))
        // The store's slot list still includes Sunday, so the blackout shows up in the fetched
        // dates and not in the slots.
        assertTrue(slots.timeSlots.any { it.day == "sunday" })
        assertFalse(DayOfWeek.SUNDAY in weekdays(dates))
        // Six weekdays remain: all seven minus the blacked-out Sunday.
        assertEquals(6, weekdays(dates).size)
    }
}
