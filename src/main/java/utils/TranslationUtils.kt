package utils

import org.json.JSONArray
import org.json.JSONObject
import preferences.PreferenceStore

object TranslationUtils {
    private val translations = HashMap<String, String>()

    /** The language the customer chose, as an ISO code; English until one is chosen. */
    @JvmStatic
    fun getSelectedLanguage(): String = PreferenceStore.get("SELECTED LANGUAGE", "en")

    @JvmStatic
    fun orEmpty(text: String?): String = text.orEmpty()
    /** Makes the store config's translations (key to text) current. */
    @JvmStatic
    fun setTranslations(strings: JSONObject?) {
        translations.clear()
        strings?.keys()?.forEach { translations[it] = strings.getString(it) }
    }

    @JvmStatic
    fun clearCache() = translations.clear()

    /** The text of a translation key; [default] (or the key) when the store has none. */
    @JvmStatic
    @JvmOverloads
    fun fetchTranslation(key: String, default: String? = null): String = translations[key] ?: default ?: key

    /** A config title: the translation of its "translate_key", else its "name". */
    @JvmStatic
    fun getLocalizedTitle(title: JSONObject): String =
        title.optString("translate_key").takeIf { it.isNotEmpty() }?.let { translations[it] } ?: title.optString("name")

    /** [html] with each of [keys]' "key" replaced by its text in the selected language. */
    @JvmStatic
    fun translate(html: String?, keys: JSONArray): String? {
        var text = html ?: return null
        for (i in 0 until keys.length()) {
            val entry = keys.optJSONObject(i) ?: continue
            val key = entry.optString("key").takeIf { it.isNotEmpty() } ?: continue
            text = text.replace(key, entry.optString(getSelectedLanguage(), key))
        }
        return text
    }

    /** The store's text for the key, or the fallback when it has none. */
    @JvmStatic
    fun translate(key: String?, fallback: String?): String =
        translations[key].takeUnless { it.isNullOrEmpty() } ?: fallback.orEmpty()

    /** The store's translation scripts, added to the HTML the app shows; this store has none. */
    object ScriptTags {
        fun get(): String = ""
    }
}
