/*
 * Sends add-to-wishlist requests through the wishlist repository only while connected. Otherwise
 * the error callback at once receives a no-internet Throwable.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkState
import okhttp3.ResponseBody
import app.repository.GrowaveWishlistRepository
import app.checkout.GrowaveWishlistRequest

class WishlistViewModel(private val repository: GrowaveWishlistRepository) : ViewModel() {

    /**
     * Adds product to wishlist
     */
    fun addProductToWishlist(
        addProductRequestBody: GrowaveWishlistRequest,
        onAddProductInWishlistSuccess: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (networkState.isConnected()) {
            // The error callback is passed before the success callback.
            repository.addWishlistProduct(addProductRequestBody).subscribe(onErrorReturn, onAddProductInWishlistSuccess)
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
}
