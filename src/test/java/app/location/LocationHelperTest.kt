/*
 * Checks LocationHelper with a shadowed geocoder. A last GPS fix yields a map link built from its
 * coordinates, and requestLocation later stores the geocoded city under CITY NAME in
 * PreferenceStore. With no fix the link is an empty string. The city arrives asynchronously, so
 * the test polls the main looper until it appears.
 */
package app.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import preferences.PreferenceStore
import java.util.Locale

/** The device's geocoder: it knows one city, around San Francisco. */
@Implements(Geocoder::class)
class CityGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        // Near means within half a degree of both reference values. For 37.7749, -122.4194 the
        // differences are 0.0049 and 0.0006, so one San Francisco address is returned; any farther
        // point gets an empty list.
        val near = Math.abs(latitude - 37.77) < 0.5 && Math.abs(longitude + 122.42) < 0.5
        listener.onGeocode(if (near) listOf(Address(Locale.US).apply { locality = "San Francisco" }) else emptyList())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityGeocoder::class])
class LocationHelperTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /** Location permitted and GPS on, as a user who allowed both. */
    private fun gpsOn() = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
        // Grants fine location and enables the GPS provider on the shadow manager. apply returns
        // that shadow so a test can go on to set a last known location.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun lastFixGivesTheCityAndTheMapsLink() {
        gpsOn().setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.7749; longitude = -122.4194
        })
        val helper = LocationHelper()
        assertEquals("https://maps.google.com/?q=37.7749,-122.4194", helper.fetchLocationUrl(context))
        helper.requestLocation(context)
        // Waits up to ten seconds, idling the main looper so posted callbacks run, and stops once
        // a city name is stored. On timeout the assertion below fails against the empty default.
        val deadline = System.currentTimeMillis() + 10_000
        while (PreferenceStore.get("CITY NAME", "").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("San Francisco", PreferenceStore.get("CITY NAME", ""))
    }

    @Test
    fun noFixYetGivesNoMapsLink() {
        gpsOn()
        // Permission and GPS are on but no last location was set, so the link is empty.
        assertEquals("", LocationHelper().fetchLocationUrl(context))
    }
}
