/*
 * Declares the wishlist repository contract and a companion factory that builds
 * GrowaveWishlistRepositoryImpl from an untyped argument array.
 */
package app.repository

import app.checkout.GrowaveWishlistRequest
import app.common.ApiCall
import android.content.Context
import app.factory.Factory
import com.qualaro.robin.kotlin.data.network.GrowaveWishListApi
import okhttp3.ResponseBody

interface GrowaveWishlistRepository {

    fun addWishlistProduct(
        growaveRequest: GrowaveWishlistRequest
    ): ApiCall<ResponseBody>

    // Expects args = [Context, GrowaveWishListApi]
    companion object GrowaveWishlistFactory : Factory<GrowaveWishlistRepository>() {
        // Both slots are type-checked with require before casting, so a null, missing or wrongly
        // typed argument fails before construction. Every such exception, including an index error
        // on a short array, is rethrown as a RuntimeException carrying only the message text,
        // which becomes "null" if the original had none.
        override fun create(args: Array<out Any?>): GrowaveWishlistRepository {
            try {
                require(args[0] is Context) {
                    "args[0] must be a Context"
                }
                val context = args[0] as Context
                require(args[1] is GrowaveWishListApi) {
                    "args[1] must be a GrowaveWishlistRepository"
                }
                val growaveWishlistApi = args[1] as GrowaveWishListApi

                return GrowaveWishlistRepositoryImpl(context, growaveWishlistApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
