package utils

import com.qualaro.model.AppConfig
import preferences.PreferenceStore

object AppUtils {
    /** The id of the market the customer shops in; null when the store has no markets. */
    @JvmStatic
    fun getMarketId(): String? =
        if (AppConfig.shopifyMarketsEnabled) PreferenceStore.get<String?>("MARKET ID", null) else null
}
