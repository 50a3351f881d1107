/*
 * Runs the product-list requests through ProductListApi, each as an ApiCall built with
 * Dispatchers.IO and Dispatchers.Main. Every request passes AppConstants.APP_ID, and all except
 * the e-mail subscription also pass the market country from AppHelper. The language and market are
 * read inside execute, not when the ApiCall is created. Each run therefore uses the values current
 * at that moment, so an ApiCall executed again after the user switches language or market sends
 * the new ones.
 */
package app.repository

import app.checkout.CollectionRequest
import app.checkout.SubscribeProductRequest
import app.common.ApiCall
import app.common.AppHelper
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import com.qualaro.robin.kotlin.data.network.ProductListApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import search.SearchType
import utils.TranslationUtils

internal class CollectionRepositoryImpl(private val api: ProductListApi) : CollectionRepository {

    override fun fetchProducts(request: CollectionRequest, page: Int, cursor: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody {
                val language = TranslationUtils.getSelectedLanguage()
                val filter = request.filterParams.ifEmpty { null }
                val market = AppHelper.getMarketCountry()
                // The search type picks one of four endpoints that take the same arguments.
                // Because this when is an expression with no else branch, it must cover every
                // SearchType value. Adding a SearchType value therefore fails to compile until it
                // gets a branch here.
                return when (request.searchType) {
                    SearchType.BY_COLLECTION_ID -> api.fetchProductsByCollectionIdAsync(
                        AppConstants.APP_ID, language, request.query, page, request.sortBy, filter, cursor, market = market)
                    SearchType.BY_HANDLE -> api.fetchProductsByHandleAsync(
                        AppConstants.APP_ID, language, request.query, page, request.sortBy, filter, cursor, market = market)
                    SearchType.BY_VENDOR -> api.fetchProductsByVendorIdAsync(
                        AppConstants.APP_ID, language, request.query, page, request.sortBy, filter, cursor, market = market)
                    SearchType.BY_SEARCH_STRING -> api.fetchProductsSearchStringAsync(
                        AppConstants.APP_ID, language, request.query, page, request.sortBy, filter, cursor, market = market)
                }.await()
            }
        }
    }

    override fun fetchCollection(collectionId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            /**
             * A null market country is sent here as an empty string, whereas fetchProducts passes
             * it on unchanged.
             */
            override suspend fun execute(): ResponseBody =
                api.getCollectionUrlAsync(AppConstants.APP_ID, collectionId, AppHelper.getMarketCountry().orEmpty()).await()
        }
    }

    override fun fetchProductUrl(productId: String): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): ResponseBody =
                api.getShopifyProductForVariantBottomAsync(AppConstants.APP_ID, productId, AppHelper.getMarketCountry().orEmpty()).await()
        }
    }

    override fun sendSearchEmail(keyword: String, email: String): ApiCall<SubscribeProductResponse> {
        return object : ApiCall<SubscribeProductResponse>(Dispatchers.IO, Dispatchers.Main) {
            /**
             * Sends the keyword and e-mail as the request body, with the fixed third argument
             * "search". No market is sent.
             */
            override suspend fun execute(): SubscribeProductResponse =
                api.subscribeProductAsync(SubscribeProductRequest(keyword, email), AppConstants.APP_ID, "search").await()
        }
    }
}
