/*
 * Retrofit calls for product reviews and Q&A: reading a page of reviews or one review, submitting
 * a review, voting on reviews and answers, and earning points for a rule. The review reads take
 * appid and productid as queries. The vote calls name their target by reviewid or answerid and
 * send the vote in the body.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.SendReviewRequest
import app.checkout.VoteAnswerRequestBody
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductReviewApi {
    /** Earns the points of a rule (such as "leave_review") for the customer. */
    @POST("/api/v1/rewards/earn")
    fun getRedeemEarnPoints(
        @Query("email") email: String, @Query("rule_type") ruleType: String, @Query("appid") appId: String,
    ): Deferred<RedeemResponse>

    @GET("/api/v1/reviews/detail")
    fun getReviewDetailAsync(
        @Query("appid") appId: String, @Query("productid") productId: String,
        @Query("reviewid") reviewId: String, @Query("include_media") includeMedia: Boolean,
    ): Deferred<ReviewDetailResponse>

    @POST("/api/v1/reviews")
    fun productReviewAsync(@Body body: SendReviewRequest): Deferred<ReviewResponse>

    /**
     * Both vote calls share the VoteAnswerRequestBody type and reply with a ReviewResponse.
     */
    @POST("/api/v1/answers/vote")
    fun postVoteAsync(
        @Query("appid") appId: String, @Query("answerid") answerId: String, @Body body: VoteAnswerRequestBody,
    ): Deferred<ReviewResponse>

    @POST("/api/v1/reviews/vote")
    fun postReviewVoteAsync(
        @Query("appid") appId: String, @Query("reviewid") reviewId: String, @Body body: VoteAnswerRequestBody,
    ): Deferred<ReviewResponse>

    /**
     * This overload adds the cursor query, and Kotlin picks it by the number of arguments.
     */
    @GET("/api/v1/reviews")
    fun getReviewAsync(
        @Query("appid") appId: String, @Query("productid") productId: String,
        @Query("page") page: Int, @Query("cursor") cursor: String,
    ): Deferred<ReviewResponse>

    /**
     * Sends no cursor query at all.
     */
    @GET("/api/v1/reviews")
    fun getReviewAsync(
        @Query("appid") appId: String, @Query("productid") productId: String, @Query("page") page: Int,
    ): Deferred<ReviewResponse>
}
