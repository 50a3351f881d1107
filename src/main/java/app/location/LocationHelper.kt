/*
 * Reads the device's last known location and turns it either into a stored city name or into a map
 * URL string. Both public paths first check that the GPS provider is enabled; if it is off, they
 * show a dialog that can open the location settings. With fine or coarse permission granted, they
 * take the GPS fix, or failing that the most accurate fix from the enabled providers.
 * requestLocation passes the coordinates to a reverse geocode run on a shared IO coroutine scope,
 * and that scope is cancelled once a city is saved or a lookup fails.
 */
package app.location

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import co.tapcart.app.id_LQlxpVYk5f.R
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import utils.CityNameStore

class LocationHelper {
    private var attemptCount = 1
    /**
     * The IO dispatcher lets the blocking Geocoder call run off the main thread. This one scope is
     * shared by every lookup this instance starts.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private fun cancelDialog(di: DialogInterface, i: Int){
        di.cancel()
    }

    /**
     * The intent carries no new-task flag, so mContext must be able to start activities directly,
     * such as an Activity.
     */
    private fun openLocationSettings(mContext: Context, di: DialogInterface, i: Int){
        // Opens the location source settings
        val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        mContext.startActivity(callGPSSettingIntent)
    }

    /**
     * If GPS is off, it shows the dialog and does no lookup. If GPS is on but neither location
     * permission is granted, it does nothing at all.
     */
    fun requestLocation(mContext: Context){
        // Check and enable location
        val lm = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            showGpsDialog(mContext)
        }
        else{
            // Check permission
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Attempt to get the last known location from the user's device.
                var lastKnownLocation: Location?
                lastKnownLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (lastKnownLocation != null){
                    val lat = lastKnownLocation.latitude
                    val lon = lastKnownLocation.longitude
                    lookupCityName(mContext, lat, lon)
                }
                else{
                    // Only enabled providers are checked. A fix replaces the current best only
                    // when its accuracy radius is strictly smaller. For example, fixes of 50 m and
                    // then 20 m pick the 20 m one, and on a tie the first one is kept.
                    val locationProviders = lm.getProviders(true)
                    var bestLocation: Location? = null
                    val iterator = locationProviders.iterator()
                    while (iterator.hasNext()) {
                        val location = lm.getLastKnownLocation(iterator.next())
                        if (location != null && (bestLocation == null || location.accuracy < bestLocation.getAccuracy())) {
                            bestLocation = location
                        }
                    }
                    // When no provider has a fix, both coordinates are null, and lookupCityName
                    // then does nothing.
                    lookupCityName(mContext, bestLocation?.latitude, bestLocation?.let { it.longitude })
                }
            }
        }
    }

    /**
     * Returns an empty string when GPS is off, location permission is missing or no provider has a
     * fix.
     */
    fun fetchLocationUrl(mContext: Context): String{
        // Resets the url
        var url = ""

        // Check and enable location
        val lm = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // While GPS is off, the dialog is shown and the empty url is returned without reading any
        // location.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            showGpsDialog(mContext)
        }
        else{
            url = buildLocationUrl(mContext, lm)
        }

        return url
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back, so the user must
     * choose Yes (open settings) or No (close). mContext must be able to host a dialog.
     */
    private fun showGpsDialog(mContext: Context){
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        alertDialogBuilder
            .setMessage("Enable GPS")
            .setCancelable(false)
            .setPositiveButton("Yes", DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
                openLocationSettings(mContext, di, i)
            }
            )
            .setNegativeButton("No", DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
                cancelDialog(di, i)
            }
        )
        val alert = alertDialogBuilder.create()
        alert.show()
    }

    /**
     * This uses the same permission check and fallback to the best fix as requestLocation. If
     * neither permission is granted, it returns the empty string.
     */
    private fun buildLocationUrl(mContext: Context, lm: LocationManager): String{
        // Resets the url
        var url = ""

        // Check permission
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Attempt to get the last known location from the user's device.
            var lastKnownLocation: Location?
            lastKnownLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (lastKnownLocation != null){
                val lat = lastKnownLocation.latitude.toString()
                val lng = lastKnownLocation.longitude.toString()
                latitudeText = lat
                longitudeText = lng

                // The base string from resources is followed by "lat,lng". For example, latitude
                // 12.5 and longitude -3.25 give the base followed by "12.5,-3.25".
                url = mContext.getString(R.string.google_maps_base_url) + latitudeText + ("," + longitudeText)
            }
            else{
                val locationProviders = lm.getProviders(true)
                var bestLocation: Location? = null
                val iterator = locationProviders.iterator()
                while (iterator.hasNext()) {
                    val location = lm.getLastKnownLocation(iterator.next())
                    if (location != null && (bestLocation == null || location.accuracy < bestLocation.getAccuracy())) {
                        bestLocation = location
                    }
                }

                // When no provider has a fix, the url stays empty.
                bestLocation?.let { url = mContext.getString(R.string.google_maps_base_url) + it.latitude + ("," + it.longitude) }
            }
        }

        return url
    }

    /**
     * These are written only when the GPS fix is used; the fallback path builds its URL straight
     * from the chosen Location.
     */
    private var latitudeText: String? = null
    private var longitudeText: String? = null

    /**
     * Only the first address's locality is saved, and it may be null. An empty result leaves the
     * scope running.
     */
    private fun onAddressesFound(addresses: List<Address>) {
        if (addresses.isNotEmpty()) {
            CityNameStore.save(addresses[0].locality)
            scope.cancel()
        }
    }

    /**
     * The lookup runs in a coroutine on the shared scope and returns at once. If either coordinate
     * is null, the block does nothing and the scope stays active. A lookup asks the geocoder for
     * at most one address.
     */
    fun lookupCityName(context: Context, latitude: Double?, longitude: Double?) {
        scope.launch {
            val gcd = Geocoder(context, Locale.getDefault())
            try {
                latitude?.let { lat ->
                    longitude?.let { lon ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            gcd.getFromLocation(lat, lon, 1) { addresses ->
                                onAddressesFound(addresses)
                            }
                        } else {
                            val addresses = gcd.getFromLocation(lat, lon, 1)
                            if (addresses != null && addresses.isNotEmpty()) {
                                CityNameStore.save(addresses[0].locality)
                                scope.cancel()
                            }
                        }
                    }
                }
            } catch (e1: IOException) {
                // On a geocoder I/O failure or a null dereference, the trace is printed and the
                // shared scope is cancelled, just as after a success.
                e1.printStackTrace()
                scope.cancel()
            } catch (e1: NullPointerException) {
                e1.printStackTrace()
                scope.cancel()
            }
        }
    }
}
