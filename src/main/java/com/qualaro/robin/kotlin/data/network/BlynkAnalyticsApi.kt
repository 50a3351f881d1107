/*
 * Posts four kinds of analytics event body. Each goes to the URL passed through @Url, which
 * Retrofit uses in place of the base URL. Every call returns the raw response body, for the caller
 * to read or discard.
 */
package com.qualaro.robin.kotlin.data.network

import app.analytics.BlynkAnalyticsCheckoutClicked
import app.analytics.BlynkAnalyticsMakePayment
import app.analytics.BlynkAnalyticsRemoveCartRequest
import app.analytics.BlynkAnalyticsRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Event posts; the caller gives the full URL of each. */
interface BlynkAnalyticsApi {
    @POST
    fun blynkAnalyticsRemoveFromCartAsync(@Url url: String, @Body body: BlynkAnalyticsRemoveCartRequest): Deferred<ResponseBody>

    @POST
    fun blynkAnalyticsMakePaymentAsync(@Url url: String, @Body body: BlynkAnalyticsMakePayment): Deferred<ResponseBody>

    /**
     * The general event post; the other three carry cart removal, payment and checkout bodies.
     */
    @POST
    fun blynkAnalyticsAsync(@Url url: String, @Body body: BlynkAnalyticsRequest): Deferred<ResponseBody>

    @POST
    fun blynkAnalyticsCheckoutAsync(@Url url: String, @Body body: BlynkAnalyticsCheckoutClicked): Deferred<ResponseBody>
}
