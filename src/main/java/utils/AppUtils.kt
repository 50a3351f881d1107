package utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.qualaro.model.AppConfig
import preferences.PreferenceStore

/**
 * A saved market id is ignored while markets are off; image options cache both source and resized
 * images on disk.
 */
object AppUtils {
    /** The id of the market the customer shops in; null when the store has no markets. */
    @JvmStatic
    fun getMarketId(): String? =
        if (AppConfig.shopifyMarketsEnabled) PreferenceStore.get<String?>("MARKET ID", null) else null

    /** How widget images load: cached on disk, cropped to their cell. */
    @JvmStatic
    fun getDisplayOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
}
