/*
 * Declares the product review contract as ApiCall-returning methods: reading reviews and single
 * review details, posting a review, voting on answers and reviews, and fetching redeem/earn
 * points. The companion factory turns a [Context, ProductReviewApi] array into
 * ProductReviewRepositoryImpl, checking both types before casting.
 */
package app.repository

import android.content.Context
import app.checkout.SendReviewRequest
import app.checkout.VoteAnswerRequestBody
import app.common.ApiCall
import app.factory.Factory
import com.qualaro.robin.kotlin.data.model.response.ReviewResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi

interface ProductReviewRepository {

    fun fetchRedeemEarnPoints(
        email: String,
        ruleType: String
    ): ApiCall<RedeemResponse>

    fun fetchReviewDetail(
        productId: String,
        reviewId: String
    ): ApiCall<ReviewDetailResponse>

    fun postReview(sendReviewToServer: SendReviewRequest): ApiCall<ReviewResponse>

    fun voteAnswer(
        answerId: String,
        voteAnswerRequestBody: VoteAnswerRequestBody
    ): ApiCall<ReviewResponse>

    fun voteReview(reviewId: String, voteRequestBody: VoteAnswerRequestBody): ApiCall<ReviewResponse>

    /**
     * cursor is non-null. An empty string makes the implementation request the page without any
     * cursor; any other value is sent along with page.
     */
    fun fetchReviews(
        productId: String, page: Int, cursor: String
    ): ApiCall<ReviewResponse>

    // Expects args = [Context, ProductReviewApi]
    companion object ProductReviewFactory : Factory<ProductReviewRepository>() {
        // Failures from require, or from indexing a short array, are rethrown as RuntimeException
        // with only the original message, so the caught exception type is not kept.
        override fun create(args: Array<out Any?>): ProductReviewRepository {
            try {
                require(args[0] is Context) {
                    "args[0] must be a Context"
                }
                val context = args[0] as Context
                require(args[1] is ProductReviewApi) {
                    "args[1] must be a LoginRepository"
                }
                val productReviewApi = args[1] as ProductReviewApi

                return ProductReviewRepositoryImpl(context, productReviewApi)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
