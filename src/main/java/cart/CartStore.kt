package cart

import com.qualaro.model.Product

/** Where the app's one local cart and wishlist are kept. */
interface CartStore {
    /**
     * Returns a mutable list; the cart and the wishlist each have their own read and save.
     */
    fun cartItems(): MutableList<Product>
    fun saveCart(items: List<Product>)
    fun wishlistItems(): MutableList<Product>
    fun saveWishlist(items: List<Product>)
}
