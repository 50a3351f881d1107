/*
 * Keeps the cart and the wishlist as Gson-serialised Product lists under the keys "cart" and
 * "wishlist" in the "cart" preferences file. Each read parses the saved JSON into a new mutable
 * list, so a change persists only once that list is passed to a save. Saves use apply, which
 * writes asynchronously.
 */
package cart

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qualaro.model.Product

/** The cart and wishlist in shared preferences, as JSON lists; every instance reads the same lists. */
class CartProvider(context: Context) : CartStore {
    private val preferences = context.applicationContext.getSharedPreferences("cart", Context.MODE_PRIVATE)

    /**
     * A key that was never written parses from the default "[]" into an empty list.
     */
    private fun read(key: String): MutableList<Product> =
        Gson().fromJson(preferences.getString(key, "[]"), object : TypeToken<MutableList<Product>>() {}.type)

    private fun write(key: String, items: List<Product>) = preferences.edit().putString(key, Gson().toJson(items)).apply()

    override fun cartItems() = read("cart")
    override fun saveCart(items: List<Product>) = write("cart", items)
    override fun wishlistItems() = read("wishlist")
    override fun saveWishlist(items: List<Product>) = write("wishlist", items)
}
