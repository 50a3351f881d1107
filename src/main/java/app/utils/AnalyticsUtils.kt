package app.utils

import analytics.Analytics
import com.qualaro.model.Product
import org.json.JSONObject

/** Business events of the product rows. */
object AnalyticsUtils {
    /** Logs that a product of a collection's row was opened. */
    @JvmStatic
    fun trackCollectionProduct(collectionId: String, product: Product) =
        Analytics.trackEvent("view_collection_product", JSONObject().put("collection_id", collectionId).put("product_id", product.productID), null)
}
