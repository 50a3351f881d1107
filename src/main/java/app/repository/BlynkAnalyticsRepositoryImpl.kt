/*
 * Sends four kinds of analytics events through BlynkAnalyticsApi to a URL chosen by the caller.
 * Each method wraps one API call in an anonymous ApiCall typed to the raw ResponseBody. The
 * ApiCall constructor receives Dispatchers.Default and Dispatchers.Main. The API method is called
 * only inside execute(), so getting the ApiCall back does not call the API by itself. Whoever runs
 * execute() receives the awaited response body.
 */
package app.repository

import android.content.Context
import app.analytics.BlynkAnalyticsCheckoutClicked
import app.analytics.BlynkAnalyticsMakePayment
import app.analytics.BlynkAnalyticsRemoveCartRequest
import app.analytics.BlynkAnalyticsRequest
import app.common.ApiCall
import com.qualaro.robin.kotlin.data.network.BlynkAnalyticsApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

class BlynkAnalyticsRepositoryImpl(
    private var context: Context,
    private var blynkAnalyticsApi: BlynkAnalyticsApi
) : BlynkAnalyticsRepository {

    /**
     * The url is passed through unchanged, so the caller decides the endpoint for each event.
     */
    override fun removeCartAnalytics(
        url: String,
        blynkAnalyticsRemoveCartRequest: BlynkAnalyticsRemoveCartRequest
    ): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Suspends until the remove-from-cart call's await() returns. There is no try/catch,
             * so any exception from the API call or await() leaves execute() and reaches whatever
             * runs the ApiCall.
             */
            override suspend fun execute() =
                blynkAnalyticsApi.blynkAnalyticsRemoveFromCartAsync(
                    url,
                    blynkAnalyticsRemoveCartRequest
                ).await()
        }
    }

    override fun makePaymentAnalytics(
        url: String,
        blynkAnalyticsMakePayment: BlynkAnalyticsMakePayment
    ): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Runs the same way as the remove-cart call, but sends the make-payment payload.
             */
            override suspend fun execute() =
                blynkAnalyticsApi.blynkAnalyticsMakePaymentAsync(url, blynkAnalyticsMakePayment).await()
        }
    }

    override fun requestAnalytics(
        url: String,
        blynkAnalyticsRequest: BlynkAnalyticsRequest
    ): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Runs the same way for the general analytics request.
             */
            override suspend fun execute() =
                blynkAnalyticsApi.blynkAnalyticsAsync(url, blynkAnalyticsRequest).await()
        }
    }

    override fun checkoutClickedAnalytics(
        url: String,
        blynkAnalyticsCheckoutClicked: BlynkAnalyticsCheckoutClicked
    ): ApiCall<ResponseBody> {
        return object : ApiCall<ResponseBody>(
            Dispatchers.Default,
            Dispatchers.Main
        ) {
            /**
             * Runs the same way for the checkout-clicked payload.
             */
            override suspend fun execute() =
                blynkAnalyticsApi.blynkAnalyticsCheckoutAsync(url, blynkAnalyticsCheckoutClicked).await()
        }
    }
}
