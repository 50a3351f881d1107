package utils

import preferences.PreferenceStore

object TranslationUtils {
    /** The language the customer chose, as an ISO code; English until one is chosen. */
    @JvmStatic
    fun getSelectedLanguage(): String = PreferenceStore.get("SELECTED LANGUAGE", "en")

    @JvmStatic
    fun orEmpty(text: String?): String = text.orEmpty()
}
