package storage

import android.content.Context
import com.qualaro.robin.kotlin.MyApplicationKt

/** Values kept by the older storage of the app; an absent key reads as "". */
object LocalStorage {
    /**
     * Reads the "local_storage" file, separate from PreferenceStore's "app_preferences".
     */
    fun fetchValue(key: String): String =
        MyApplicationKt.appContext().getSharedPreferences("local_storage", Context.MODE_PRIVATE)
            .getString(key, "") ?: ""
}
