/*
 * Sends cart and wishlist events to Analytics under the CART screen. Each event carries the
 * product's id, chosen variant and quantity, and a sync sends the cart's total quantity.
 */
package utils

import analytics.Analytics
import android.content.Context
import app.config.Screen
import cart.CartDatabase
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.appController
import org.json.JSONObject

/** Logs what happens to the cart and the wishlist. */
object CartTracker {
    /**
     * variant_id comes from optionString, which ProductParser sets to the variant id for
     * single-variant products.
     */
    private fun log(action: String, product: Product) = Analytics.logEventWithValue(Screen.CART, action, JSONObject()
        .put("product_id", product.productID).put("variant_id", product.optionString).put("quantity", product.quantity))

    /**
     * This logs the same "cart_added" event as trackCartAdded.
     */
    @JvmStatic
    fun track(product: Product) = trackCartAdded(product)

    @JvmStatic
    fun trackCartAdded(product: Product) = log("cart_added", product)

    @JvmStatic
    fun trackCartRemoved(product: Product) = log("cart_removed", product)

    /**
     * The context argument plays no part in the event.
     */
    @JvmStatic
    fun trackWishlistAdded(product: Product, context: Context?) = log("wishlist_added", product)

    @JvmStatic
    fun trackWishlistRemoved(product: Product, context: Context?) = log("wishlist_removed", product)

    /** Logs the cart's lines as they now stand. */
    @JvmStatic
    fun syncCart(context: Context?) {
        // The logged value is the sum of line quantities, e.g. lines of 2 and 3 log 5.
        val items = CartDatabase.getItems(appController.getDataManager().getCartStore(), "")
        Analytics.logEventWithValue(Screen.CART, "cart_synced", items.sumOf { it.quantity })
    }
}
