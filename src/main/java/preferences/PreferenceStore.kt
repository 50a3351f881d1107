/*
 * Wraps the "app_preferences" shared preferences, opened again through the application context on
 * each access.
 */
package preferences

import android.content.Context
import com.qualaro.robin.kotlin.MyApplicationKt

/** The app's saved settings and sign-in values, in shared preferences. */
object PreferenceStore {
    private val preferences
        get() = MyApplicationKt.appContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * The cast is unchecked, so the default's type must match the type the key was put with.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = (preferences.all[key] as T?) ?: default

    fun getPreference(key: String, default: Boolean): Boolean? = get(key, default)

    /**
     * Boolean, Long and Int keep their types; any other value, such as a Double, is stored as its
     * toString text.
     */
    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes asynchronously; the in-memory values change at once, so a following get
        // already sees them.
        editor.apply()
    }
}
