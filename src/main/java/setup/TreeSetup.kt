/*
 * Keeps the store config as a JSON string in preferences and rebuilds shared in-memory state from
 * it. That state is the pages map, AppConfig's categories and flags, translations, chat and
 * rewards. saveConfig stores the config and then loads it. prepare restores the saved copy only
 * while no pages are held, and isLoaded and getPage read the map that load fills.
 */
package setup

import addons.LiveChatManager
import addons.RewardsConfig
import com.qualaro.robin.kotlin.MyApplicationKt
import android.content.Context
import com.qualaro.model.AppConfig
import com.qualaro.model.CategoryItem
import com.qualaro.model.HomeWidget
import com.qualaro.model.Page
import org.json.JSONArray
import org.json.JSONObject
import preferences.PreferenceStore
import utils.TranslationUtils

/** The store config, saved: its pages by handle, and its category tree in [AppConfig.categories]. */
object TreeSetup {
    private const val CONFIG_KEY = "STORE CONFIG"
    /**
     * Keyed by handle, so a later page with the same handle replaces the earlier one.
     */
    private val pages = HashMap<String, Page>()

    /** Saves the config the API sent and makes its pages and categories current. */
    @JvmStatic
    fun saveConfig(config: JSONObject, context: Context?) {
        PreferenceStore.put(CONFIG_KEY, config.toString())
        load(config)
    }

    /** Makes the saved config current when none is loaded yet. */
    @JvmStatic
    fun prepare() {
        // A config whose pages list is empty leaves the map empty, so every prepare call parses
        // the saved copy again.
        if (pages.isEmpty()) PreferenceStore.get<String?>(CONFIG_KEY, null)?.let { load(JSONObject(it)) }
    }

    /**
     * This is false for a loaded config that has no pages.
     */
    @JvmStatic
    fun isLoaded(): Boolean = pages.isNotEmpty()

    /** The page of this handle; an empty page when the config has none. */
    @JvmStatic
    fun getPage(handle: String?): Page = pages[handle] ?: Page().apply { this.handle = handle }

    private fun load(config: JSONObject) {
        // Clearing first keeps pages from an earlier config from lingering.
        pages.clear()
        val list = config.optJSONArray("pages") ?: JSONArray()
        for (i in 0 until list.length()) {
            val json = list.getJSONObject(i)
            // A page without "handle" throws JSONException here.
            pages[json.getString("handle")] = Page().apply {
                handle = json.getString("handle")
                bgColor = json.optString("bgColor").ifEmpty { null }
                isHasNextPage = json.optBoolean("hasNextPage")
                isShowBottomBar = json.optBoolean("showBottomBar")
                drawerEnabled = json.optBoolean("drawerEnabled")
                widgets = parseWidgets(json.optJSONArray("widgets"))
            }
        }
        // Categories are parsed recursively, so the whole tree is replaced at once.
        AppConfig.categories = parseCategories(config.optJSONArray("categories"))
        TranslationUtils.setTranslations(config.optJSONObject("translations"))
        val settings = config.optJSONObject("settings") ?: JSONObject()
        // Every flag reads false when absent, except variantsAsPopupEnabled, which defaults to
        // true.
        AppConfig.showArrowsOnSliderWidgets = settings.optBoolean("showArrowsOnSliderWidgets")
        AppConfig.zapietDeliveryOptionsEnabled = settings.optBoolean("zapietDeliveryOptionsEnabled")
        AppConfig.reorderEnabled = settings.optBoolean("reorderEnabled")
        AppConfig.chatEnabled = settings.optBoolean("chatEnabled")
        AppConfig.loyaltyRewardEnabled = settings.optBoolean("loyaltyRewardEnabled")
        AppConfig.loyaltyProgramEnabled = settings.optBoolean("loyaltyProgramEnabled")
        AppConfig.writeReviewImageEnabled = settings.optBoolean("writeReviewImageEnabled")
        AppConfig.variantsAsPopupEnabled = settings.optBoolean("variantsAsPopupEnabled", true)
        // An empty object stands in for a missing addonConfig, so readers such as LocalizedStrings
        // can chain optJSONObject without a null check.
        AppConfig.addonConfigJson = settings.optJSONObject("addonConfig") ?: JSONObject()
        AppConfig.itemCustomizorName = settings.optString("itemCustomizorName")
        AppConfig.itemCustomizorRetailPrice = settings.optString("itemCustomizorRetailPrice")
        AppConfig.itemCustomizorSellingPrice = settings.optString("itemCustomizorSellingPrice")
        // Chat is set up only when the add-on config has "chat"; a missing provider or key becomes
        // "".
        AppConfig.addonConfigJson.optJSONObject("chat")?.let {
            LiveChatManager.setProvider(it.optString("provider"))
            LiveChatManager.chatKey = it.optString("key")
            LiveChatManager.initZendesk(MyApplicationKt.appContext())
        }
        // This runs last, after every AppConfig field above is set.
        RewardsConfig.loadConfig()
    }

    /** The widgets of a page of the config, or of one more page of widgets that the API sent. */
    @JvmStatic
    fun parseWidgets(list: JSONArray?): MutableList<HomeWidget> = (0 until (list?.length() ?: 0)).map { i ->
        val json = list!!.getJSONObject(i)
        HomeWidget().apply {
            widgetType = json.getString("widgetType")
            addOnType = json.optString("addOnType", "0")
            addonName = json.optString("addonName")
            title = json.optJSONObject("title") ?: JSONObject()
            isShowTitle = json.optBoolean("showTitle", true)
            addOnConfig = json.optJSONObject("addOnConfig") ?: JSONObject()
            dataJSONArray = json.optJSONArray("data") ?: JSONArray()
            // An empty or missing start or end time becomes null.
            widgetStarttime = json.optString("startTime").ifEmpty { null }
            widgetEndtime = json.optString("endTime").ifEmpty { null }
        }
    }.toMutableList()

    /**
     * Missing "children" gives an empty list, which ends the recursion at a leaf.
     */
    private fun parseCategories(list: JSONArray?): List<CategoryItem> = (0 until (list?.length() ?: 0)).map { i ->
        val json = list!!.getJSONObject(i)
        CategoryItem().apply {
            name = json.optString("name")
            type = json.optString("type")
            value = json.optString("value")
            imageUrl = json.optString("imageUrl")
            categoryId = json.optString("categoryId")
            childArray = parseCategories(json.optJSONArray("children"))
        }
    }
}
