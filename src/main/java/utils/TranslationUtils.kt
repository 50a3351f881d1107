package utils

import preferences.PreferenceStore

object TranslationUtils {
    /** The store's translations of the selected language, by key. */
    @JvmStatic
    var translations: Map<String, String> = emptyMap()

    /** The language the customer chose, as an ISO code; English until one is chosen. */
    @JvmStatic
    fun getSelectedLanguage(): String = PreferenceStore.get("SELECTED LANGUAGE", "en")

    @JvmStatic
    fun orEmpty(text: String?): String = text.orEmpty()
    /** The store's text for the key, or the fallback when it has none. */
    @JvmStatic
    fun fetchTranslation(key: String?, fallback: String?): String =
        translations[key].takeUnless { it.isNullOrEmpty() } ?: fallback.orEmpty()

    @JvmStatic
    fun translate(key: String?, fallback: String?): String = fetchTranslation(key, fallback)

    /** The store's translation scripts, added to the HTML the app shows; this store has none. */
    object ScriptTags {
        fun get(): String = ""
    }
}
