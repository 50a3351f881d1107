/*
 * Wishlist request for one product, tied to an email; Gson writes the product and variant keys in
 * snake_case, and variantId defaults to null.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

data class GrowaveWishlistRequest(
    val appid: String,
    val email: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("variant_id") val variantId: String? = null
)
