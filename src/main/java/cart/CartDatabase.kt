package cart

import android.content.Context
import com.qualaro.model.AppConfig
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.appController

/**
 * The cart's rules over its store. A cart line is a product with its chosen variant (optionString);
 * calls without a store use the app's one cart.
 */
object CartDatabase {
    /**
     * Lines match on product and variant together, so two variants of one product are two lines.
     */
    private fun isLine(line: Product, product: Product) =
        line.productID == product.productID && line.optionString == product.optionString

    /** The cart's lines, or only those of one product when productId is not empty. */
    @JvmStatic
    fun getItems(store: CartStore, productId: String): List<Product> =
        store.cartItems().filter { productId.isEmpty() || it.productID == productId }

    @JvmStatic
    @JvmOverloads
    fun isInCart(product: Product, store: CartStore = appController.getDataManager().getCartStore()) =
        store.cartItems().any { isLine(it, product) }

    /** Adds a new line with the product's quantity; false when it is already in the cart or has no quantity. */
    @JvmStatic
    fun addToCart(product: Product, store: CartStore, context: Context?): Boolean {
        val items = store.cartItems()
        // A zero or negative quantity, or an existing line, leaves the cart unsaved.
        if (product.quantity <= 0 || items.any { isLine(it, product) }) return false
        items.add(product)
        store.saveCart(items)
        return true
    }

    /** Stores the product's quantity on its line; false when nothing changed or the per-order limit forbids it. */
    @JvmStatic
    @JvmOverloads
    fun updateQuantity(product: Product, store: CartStore = appController.getDataManager().getCartStore()): Boolean {
        val items = store.cartItems()
        val line = items.firstOrNull { isLine(it, product) } ?: return false
        if (line.quantity == product.quantity) return false
        // With the limit on, e.g. a limit of 5: quantity 5 is stored, 6 is refused.
        if (AppConfig.restrictCartLimitEnabled && product.quantity > AppConfig.cartQuantityLimit) return false
        // Only the quantity moves to the line; the product's other fields, such as price, are not
        // copied.
        line.quantity = product.quantity
        store.saveCart(items)
        return true
    }

    /** True when the per-order limit is on and the product's quantity has reached it. */
    @JvmStatic
    fun isQuantityLimitReached(product: Product) =
        AppConfig.restrictCartLimitEnabled && product.quantity >= AppConfig.cartQuantityLimit

    @JvmStatic
    @JvmOverloads
    fun removeFromCart(product: Product, store: CartStore = appController.getDataManager().getCartStore()) {
        // Removes only this variant's line; other variants of the product stay.
        store.saveCart(store.cartItems().filterNot { isLine(it, product) })
    }

    /** The quantities of all the product's lines in the cart. */
    @JvmStatic
    fun getCartQuantity(product: Product, store: CartStore) = getItems(store, product.productID).sumOf { it.quantity }

    /** The variant title of the product's first line in the cart, or "". */
    @JvmStatic
    fun getSelectedVariantTitle(productId: String, store: CartStore) =
        getItems(store, productId).firstOrNull()?.optionTitle.orEmpty()

    /**
     * A null store counts as not in the wishlist.
     */
    @JvmStatic
    fun isInWishlist(productId: String, store: CartStore?) =
        store?.wishlistItems()?.any { it.productID == productId } == true

    @JvmStatic
    fun addToWishlist(product: Product, store: CartStore?, context: Context?) {
        // Wishlist entries match on product id alone, unlike cart lines, so there is one per
        // product.
        if (store == null || isInWishlist(product.productID, store)) return
        store.saveWishlist(store.wishlistItems() + product)
    }

    @JvmStatic
    fun removeFromWishlist(product: Product, store: CartStore?, context: Context?) {
        store?.saveWishlist(store.wishlistItems().filterNot { it.productID == product.productID })
    }
}
