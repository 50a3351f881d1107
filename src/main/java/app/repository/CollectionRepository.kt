/*
 * Declares the product-list calls and builds their implementation. The Factory companion takes
 * positional arguments and returns a CollectionRepositoryImpl over the ProductListApi found at
 * index 0.
 */
package app.repository

import app.checkout.CollectionRequest
import app.common.ApiCall
import app.factory.InstanceFactory
import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import com.qualaro.robin.kotlin.data.network.ProductListApi
import okhttp3.ResponseBody

interface CollectionRepository {

    /** One page of the list's products; an empty cursor asks for the first page. */
    fun fetchProducts(request: CollectionRequest, page: Int, cursor: String): ApiCall<ResponseBody>

    fun fetchCollection(collectionId: String): ApiCall<ResponseBody>

    fun fetchProductUrl(productId: String): ApiCall<ResponseBody>

    fun sendSearchEmail(keyword: String, email: String): ApiCall<SubscribeProductResponse>

    // Expects args = [ProductListApi]
    companion object Factory : InstanceFactory<CollectionRepository>() {
        override fun create(vararg args: Any?): CollectionRepository {
            // getOrNull and the safe cast turn a missing, null or wrongly typed first argument
            // into the RuntimeException. Any further arguments are ignored.
            val api = args.getOrNull(0) as? ProductListApi ?: throw RuntimeException("args[0] must be a ProductListApi")
            return CollectionRepositoryImpl(api)
        }
    }
}
