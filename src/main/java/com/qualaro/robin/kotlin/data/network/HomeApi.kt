/*
 * Retrofit calls that load the store config, its paged home layout, the translations and the
 * currency list, all as raw bodies for the caller to parse. Each config and page call has a
 * production form that sends version and a dev form that sends a dev flag instead. The v2 forms
 * add launch_type, and the campaign variants add campaign_id. market is nullable, and Retrofit
 * leaves a null query value out of the URL.
 */
package com.qualaro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The store config (v2 adds launch type and campaign) and its home page's widgets page by page. */
interface HomeApi {
    /**
     * Shares its path with getDevStoreDetailsAsync; the two differ only in sending version or dev.
     */
    @GET("/api/v1/store/config")
    fun getStoreDetailsAsync(
        @Query("appid") appId: String, @Query("version") version: String,
        @Query("language_code") languageCode: String, @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    @GET("/api/v1/store/config")
    fun getDevStoreDetailsAsync(
        @Query("appid") appId: String, @Query("language_code") languageCode: String,
        @Query("dev") dev: Boolean, @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    /**
     * Pages are numbered, and each page path mirrors the config path of the same version.
     */
    @GET("/api/v1/store/pages")
    fun getStoreDetailsPagination(
        @Query("appid") appId: String, @Query("version") version: String, @Query("language_code") languageCode: String,
        @Query("page") page: Int, @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    @GET("/api/v1/store/pages")
    fun getDevStoreDetailsPagination(
        @Query("appid") appId: String, @Query("language_code") languageCode: String, @Query("page") page: Int,
        @Query("dev") dev: Boolean, @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    /**
     * Adds launch_type to the v1 production query; getV2StoreDetailsWithCampaignId sends the same
     * query plus campaign_id.
     */
    @GET("/api/v2/store/config")
    fun getV2StoreDetailsAsync(
        @Query("appid") appId: String, @Query("version") version: String, @Query("launch_type") launchType: String,
        @Query("language_code") languageCode: String, @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    @GET("/api/v2/store/config")
    fun getV2StoreDetailsWithCampaignId(
        @Query("appid") appId: String, @Query("version") version: String, @Query("launch_type") launchType: String,
        @Query("campaign_id") campaignId: String, @Query("language_code") languageCode: String,
        @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    @GET("/api/v2/store/config")
    fun getV2DevStoreDetailsAsync(
        @Query("appid") appId: String, @Query("language_code") languageCode: String,
        @Query("dev") dev: Boolean, @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    /**
     * The page counterpart of getV2StoreDetailsAsync, adding page to its queries.
     */
    @GET("/api/v2/store/pages")
    fun getSplashStoreDetailsPagination(
        @Query("appid") appId: String, @Query("version") version: String, @Query("language_code") languageCode: String,
        @Query("launch_type") launchType: String, @Query("page") page: Int, @Query("env") env: String,
        @Query("market") market: String?,
    ): Deferred<ResponseBody>

    @GET("/api/v2/store/pages")
    fun getSplashStoreDetailsPageWithCampaingId(
        @Query("appid") appId: String, @Query("version") version: String, @Query("language_code") languageCode: String,
        @Query("launch_type") launchType: String, @Query("campaign_id") campaignId: String, @Query("page") page: Int,
        @Query("env") env: String, @Query("market") market: String?,
    ): Deferred<ResponseBody>

    @GET("/api/v1/translations")
    fun getTranslationAsync(@Query("appid") appId: String): Deferred<ResponseBody>

    /**
     * The only call here that sends no query parameters at all, not even appid.
     */
    @GET("/api/v1/currencies")
    fun getMultiCurrency(): Deferred<ResponseBody>
}
