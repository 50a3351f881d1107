/*
 * Adds a product to the Growave wishlist by wrapping the API's add call in an ApiCall built with
 * Dispatchers.Default and Dispatchers.Main; the request object is passed through unchanged and the
 * raw ResponseBody is returned unparsed.
 */
package app.repository

import android.content.Context
import app.checkout.GrowaveWishlistRequest
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.network.GrowaveWishListApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class GrowaveWishlistRepositoryImpl(
    private val context: Context,
    private val growaveWishlistApi: GrowaveWishListApi
): GrowaveWishlistRepository {
    override fun addWishlistProduct(growaveRequest: GrowaveWishlistRequest): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                return growaveWishlistApi.growavewishlistaddproduct(growaveRequest).await()
            }
        }
    }
}
