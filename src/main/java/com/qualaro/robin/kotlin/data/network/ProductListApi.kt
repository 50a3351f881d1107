/*
 * Declares calls to one product endpoint that differ in what selects the products: collection,
 * handle, vendor or search text. There are also single-collection and single-product lookups and a
 * keyword subscription. Each call returns a Deferred, so callers start the request and then await
 * it. The listing calls page by both page number and cursor.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.SubscribeProductRequest
import com.qualaro.robin.kotlin.data.model.response.SubscribeProductResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductListApi {

    /**
     * Retrofit leaves out a query parameter whose value is null. Leaving filter, deviceid or
     * market at their null defaults therefore drops them from the URL, while sort and cursor are
     * always sent.
     */
    @GET("/api/v3/products?")
    fun fetchProductsByCollectionIdAsync(
        @Query("appid") appId: String,
        @Query("language_code") languageCode: String,
        @Query("collectionid") collectionid: String,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("market") market: String? = null,
    ): Deferred<ResponseBody>

    @GET("/api/v3/products?")
    fun fetchProductsByHandleAsync(
        @Query("appid") appId: String,
        @Query("language_code") languageCode: String,
        @Query("handle") handle: String,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("market") market: String? = null,
    ): Deferred<ResponseBody>

    @GET("/api/v3/products?")
    fun fetchProductsByVendorIdAsync(
        @Query("appid") appId: String,
        @Query("language_code") languageCode: String,
        @Query("vendor") vendor: String,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("market") market: String? = null,
    ): Deferred<ResponseBody>

    /**
     * suggestionCall is a nullable Boolean: null leaves the parameter out, and true or false is
     * sent as that text.
     */
    @GET("/api/v3/products?")
    fun fetchProductsSearchStringAsync(
        @Query("appid") appId: String,
        @Query("language_code") languageCode: String,
        @Query("q") searchString: String,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String? = null,
        @Query("cursor") cursor: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("suggestion_call") suggestionCall: Boolean? = null,
        @Query("market") market: String? = null,
    ): Deferred<ResponseBody>

    /**
     * Unlike the listing calls, market is required here, and the collection travels as id rather
     * than collectionid.
     */
    @GET("/api/v3/products?")
    fun getCollectionUrlAsync(
        @Query("appid") appId: String,
        @Query("id") collectionId: String,
        @Query("market") market: String,
    ): Deferred<ResponseBody>

    @GET("/api/shopifyProduct")
    fun getShopifyProductForVariantBottomAsync(
        @Query("appid") appId: String,
        @Query("productid") productId: String,
        @Query("market") market: String,
    ): Deferred<ResponseBody>

    /**
     * The request object goes as the JSON body, while appid and type go in the query string; the
     * reply is parsed into the subscription response.
     */
    @POST("/api/v4/addkeywords")
    fun subscribeProductAsync(
        @Body subscribeProductRequest: SubscribeProductRequest,
        @Query("appid") appId: String,
        @Query("type") type: String,
    ): Deferred<SubscribeProductResponse>
}
