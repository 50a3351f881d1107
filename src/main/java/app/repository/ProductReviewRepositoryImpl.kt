/*
 * Implements ProductReviewRepository by wrapping each ProductReviewApi endpoint in an anonymous
 * ApiCall built with Dispatchers.Default and Dispatchers.Main. Each execute forwards the caller's
 * arguments to one API method and awaits the reply. Every call except postReview also sends
 * AppConstants.APP_ID; postReview relies on the request object alone. The class keeps no state
 * besides the injected API, so calls are independent.
 */
package app.repository

import android.content.Context
import app.checkout.SendReviewRequest
import app.checkout.VoteAnswerRequestBody
import app.common.ApiCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.ReviewResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import kotlinx.coroutines.Dispatchers

class ProductReviewRepositoryImpl(
    private val context: Context,
    private val productReviewApi: ProductReviewApi
) : ProductReviewRepository {
    /**
     * As in the rewards repository, APP_ID is the last argument here but the first in the other
     * calls of this class that send it.
     */
    override fun fetchRedeemEarnPoints(
        email: String,
        ruleType: String
    ): ApiCall<RedeemResponse> {
        return object : ApiCall<RedeemResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): RedeemResponse =
                productReviewApi.getRedeemEarnPoints(email, ruleType, AppConstants.APP_ID).await()

        }
    }

    override fun fetchReviewDetail(
        productId: String,
        reviewId: String
    ): ApiCall<ReviewDetailResponse> {
        return object : ApiCall<ReviewDetailResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ReviewDetailResponse {
                // The trailing true is a fixed value sent on every detail request; callers cannot
                // change it.
                return productReviewApi.getReviewDetailAsync(AppConstants.APP_ID, productId, reviewId, true)
                    .await()
            }
        }
    }

    override fun postReview(sendReviewToServer: SendReviewRequest): ApiCall<ReviewResponse> {
        return object : ApiCall<ReviewResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ReviewResponse {
                return productReviewApi.productReviewAsync(sendReviewToServer).await()
            }
        }
    }

    override fun voteAnswer(
        answerId: String,
        voteAnswerRequestBody: VoteAnswerRequestBody
    ): ApiCall<ReviewResponse> {
        return object : ApiCall<ReviewResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ReviewResponse {
                // answerId addresses the answer being voted on, and voteReview reuses the same
                // VoteAnswerRequestBody type for review votes.
                return productReviewApi.postVoteAsync(AppConstants.APP_ID, answerId, voteAnswerRequestBody).await()
            }
        }
    }

    override fun voteReview(reviewId: String, voteRequestBody: VoteAnswerRequestBody): ApiCall<ReviewResponse> {
        return object : ApiCall<ReviewResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ReviewResponse =
                productReviewApi.postReviewVoteAsync(AppConstants.APP_ID, reviewId, voteRequestBody).await()
        }
    }

    override fun fetchReviews(
        productId: String, page: Int, cursor: String
    ): ApiCall<ReviewResponse> {
        return object : ApiCall<ReviewResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ReviewResponse {
                // Chooses between two getReviewAsync overloads. With cursor "abc" and page 2 the
                // request is (APP_ID, productId, 2, "abc"); with an empty cursor it is (APP_ID,
                // productId, 2), so no cursor value is sent at all.
                return if (cursor.length > 0) {
                    productReviewApi.getReviewAsync(AppConstants.APP_ID, productId, page, cursor)
                        .await()
                } else {
                    productReviewApi.getReviewAsync(AppConstants.APP_ID, productId, page)
                        .await()
                }
            }
        }
    }
}
