/*
 * Declares two lookups, for redemption options and for user credit points, plus one coupon
 * redemption call. The two GETs return Call objects that the caller must execute or enqueue, while
 * the POST suspends.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.RedeemCouponRequest
import app.checkout.RedeemCouponResponse
import app.checkout.YotpoRedemptionOptionsResponse
import com.qualaro.robin.kotlin.data.model.response.YotpoUserCreditPointsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderSummaryApi {

    @GET
    fun getYotpoRedemptionOptions(
        @Url url: String,
        @Query("appid") appId: String,
    ): Call<YotpoRedemptionOptionsResponse>

    @GET
    fun getYotpoUserCreditPoints(
        @Url url: String,
        @Query("appid") appId: String,
        @Query("email") email: String,
    ): Call<YotpoUserCreditPointsResponse>

    /**
     * A suspending POST to a URL the caller supplies. The body is parsed into the redemption
     * result but stays wrapped in Response, so the caller can check the HTTP status.
     */
    @POST
    suspend fun getCouponWithTheRedemptionId(
        @Url url: String,
        @Body redeemCouponRequest: RedeemCouponRequest,
    ): Response<RedeemCouponResponse>
}
