/*
 * Retrofit calls for the rewards program, all keyed by app id and email: the points summary, the
 * ways to earn, a paged list of rewards to redeem, earning a rule's points, and setting the
 * birthday. Both POST calls send everything as query parameters, with no body.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.EarnGrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.GrowaveRewardsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GrowaveRewardsApi {
    /**
     * Declares email and rule type before appid, unlike its siblings. The query names, not the
     * order, decide what the server receives.
     */
    @POST("/api/v1/growave/redeem")
    fun getRedeemEarnPoints(
        @Query("email") email: String,
        @Query("rule_type") ruleType: String,
        @Query("appid") appId: String,
    ): Deferred<RedeemResponse>

    /**
     * page is a number; RedeemResponse reports has_next_page, which tells whether a later page
     * exists.
     */
    @GET("/api/v1/growave/redeem/rewards")
    fun loadRedeemRewards(@Query("appid") appId: String, @Query("page") page: Int, @Query("email") email: String): Deferred<RedeemResponse>

    @GET("/api/v1/growave/earn")
    fun earnGrowaveRewardsAsync(@Query("appid") appId: String, @Query("email") email: String): Deferred<EarnGrowaveRewardsResponse>

    @GET("/api/v1/growave/rewards")
    fun getGrowaveRewardsAsync(@Query("appid") appId: String, @Query("email") email: String): Deferred<GrowaveRewardsResponse>

    /**
     * Replies with the same summary type as getGrowaveRewardsAsync.
     */
    @POST("/api/v1/growave/birthday")
    fun updateBirthday(
        @Query("appid") appId: String,
        @Query("email") email: String,
        @Query("birthdate") birthdate: String,
    ): Deferred<GrowaveRewardsResponse>
}
