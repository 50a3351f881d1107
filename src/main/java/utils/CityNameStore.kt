package utils

import preferences.PreferenceStore

/** The city of the device's last location fix, kept with the app's settings. */
object CityNameStore {
    /**
     * A null city is stored as an empty string, so readers never get null.
     */
    @JvmStatic
    fun save(cityName: String?) = PreferenceStore.put("CITY NAME", cityName.orEmpty())
}
