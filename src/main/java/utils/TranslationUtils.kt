package utils

import org.json.JSONArray
import org.json.JSONObject
import preferences.PreferenceStore

/**
 * Translations live in memory; the selected language is read from the preferences on each call.
 */
object TranslationUtils {
    /** The store's translations of the selected language, by key. */
    @JvmStatic
    var translations: Map<String, String> = emptyMap()

    /** The language the customer chose, as an ISO code; English until one is chosen. */
    @JvmStatic
    fun getSelectedLanguage(): String = PreferenceStore.get("SELECTED LANGUAGE", "en")

    /** Makes the store config's translations (key to text) current. */
    @JvmStatic
    fun setTranslations(strings: JSONObject?) {
        // A null config empties the map; each value is read with getString.
        translations = strings?.keys()?.asSequence()?.associateWith { strings.getString(it) }.orEmpty()
    }

    /**
     * With the map empty, fetchTranslation returns the default, else the key.
     */
    @JvmStatic
    fun clearCache() {
        translations = emptyMap()
    }

    /** The store's text for the key, else the default, else the key. */
    @JvmStatic
    @JvmOverloads
    fun fetchTranslation(key: String?, default: String? = null): String =
        translations[key].takeUnless { it.isNullOrEmpty() } ?: default ?: key.orEmpty()

    /** A config title: the translation of its "translate_key", else its "name". */
    @JvmStatic
    fun getLocalizedTitle(title: JSONObject): String = fetchTranslation(title.optString("translate_key"), title.optString("name"))

    /** [html] with each of [keys]' "key" replaced by its text in the selected language. */
    @JvmStatic
    fun translate(html: String?, keys: JSONArray): String? {
        // Null html gives null. Keys are replaced one after another, so a later key can also match
        // text that an earlier one inserted.
        var text = html ?: return null
        for (i in 0 until keys.length()) {
            val entry = keys.optJSONObject(i) ?: continue
            val key = entry.optString("key").takeIf { it.isNotEmpty() } ?: continue
            // An entry without the selected language puts the key itself back, leaving the text
            // unchanged.
            text = text.replace(key, entry.optString(getSelectedLanguage(), key))
        }
        return text
    }

    /** The store's text for the key; the fallback (or nothing) when there is no key. */
    @JvmStatic
    @JvmOverloads
    fun translate(key: String?, fallback: String? = null): String = key?.let { fetchTranslation(it, fallback) } ?: fallback.orEmpty()

    /** The store's translation scripts, added to the HTML the app shows; this store has none. */
    object ScriptTags {
        // Always empty, so the HTML gains nothing.
        fun get(): String = ""
    }

    @JvmStatic
    fun orEmpty(text: String?): String = text.orEmpty()
}
