/*
 * Tests ReviewViewModel's paging of reviews by cursor, review detail, review submission with point
 * redemption, vote types, answer votes, the server's validation errors and the offline check. Most
 * helpers pass done as the expected callback and throw from the other one, so an unexpected
 * outcome fails the test. Votes on review r3 change server-held counts, so each vote assertion
 * depends on the votes before it, and a later page read shows the final counts.
 */
package app.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkout.SendReviewRequest
import app.checkout.VoteAnswerRequestBody
import app.repository.ProductReviewRepository
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import network.HttpClientProvider
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import network.goOffline

@RunWith(RobolectricTestRunner::class)
class ReviewViewModelTest : ServerTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val viewModel by lazy {
        ReviewViewModel(ProductReviewRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(ProductReviewApi::class.java))))
    }

    /**
     * Builds a review for product 7004, and only the rating changes between tests.
     */
    private fun review(rating: String) =
        SendReviewRequest("demo-app", "Eve", "eve@example.com", "7004", rating, "Big", "Covers two people.", "Beach Towel", emptyList())

    /**
     * Fetches one page of reviews for product 7003 and fails the test on any error.
     */
    private fun page(page: Int, cursor: String): ReviewResponse = await { done -> viewModel.fetchReviewPage("7003", page, cursor, done, { throw it }) }

    @Test
    fun reviewsPageByCursorAndADetailOpens() {
        val first = page(1, "")
        // The second page is only correct if it gets the cursor from the first response.
        val second = page(2, first.cursor!!)
        val detail: ReviewDetailResponse = await { done -> viewModel.fetchReviewDetail("7003", "r1", done, { throw it }) }

        assertEquals(listOf("r1", "r2"), first.reviews!!.map { it.id })
        assertEquals(listOf("r3"), second.reviews!!.map { it.id })
        // With an empty cursor, the first request carries no cursor query parameter at all.
        assertNull(server.requests.first().query["cursor"])
        assertEquals("Great hat", detail.review!!.title)
    }

    @Test
    fun submittedReviewIsListedAndEarnsPoints() {
        val submitted: ReviewResponse = await { done -> viewModel.submitReview(review("5"), done, { throw it }) }
        val listed: ReviewResponse = await { done -> viewModel.fetchReviewPage("7004", 1, "", done, { throw it }) }
        val points: RedeemResponse = await { done -> viewModel.redeemPoints("eve@example.com", "leave_review", done, { throw it }) }

        assertEquals("success", submitted.status)
        // The new review is listed before the existing r4.
        assertEquals(listOf("r-new-1", "r4"), listed.reviews!!.map { it.id })
        // Redeeming leave_review gives 50 points.
        assertEquals(50, points.points)
    }

    @Test
    fun voteTypesMoveTheCountsThatTheNextReadReturns() {
        // Returns r3's (up, down) counts from the vote response.
        fun vote(type: String) = await<ReviewResponse> { done -> viewModel.voteOnReview("r3", VoteAnswerRequestBody(type), done, { throw it }) }
            .reviews!![0].let { it.votesUp to it.votesDown }

        // Starting from 0/0, the steps go: upvote gives 1/0, swap-to-downvote gives 0/1,
        // downvote-cancel gives 0/0, upvote gives 1/0, upvote-cancel gives 0/0, downvote gives
        // 0/1, and swap-to-upvote gives 1/0.
        assertEquals(1 to 0, vote("upvote"))
        assertEquals(0 to 1, vote("swap-to-downvote"))
        assertEquals(0 to 0, vote("downvote-cancel"))
        assertEquals(1 to 0, vote("upvote"))
        assertEquals(0 to 0, vote("upvote-cancel"))
        assertEquals(0 to 1, vote("downvote"))
        assertEquals(1 to 0, vote("swap-to-upvote"))
        // Reading page 2 with cursor r2 returns r3 with the 1/0 left by the last vote, so the
        // votes were stored.
        assertEquals(listOf(1, 0), page(2, "r2").reviews!![0].let { listOf(it.votesUp, it.votesDown) })
        val answer: ReviewResponse = await { done -> viewModel.voteOnAnswer("501", VoteAnswerRequestBody("upvote"), done, { throw it }) }
        // After the upvote, answer 501 is expected to have 3 up-votes.
        assertEquals(3, answer.questions!![0].answers!![0].votesUp)
        val unknown: Throwable = await { done -> viewModel.voteOnAnswer("501", VoteAnswerRequestBody("up"), { throw AssertionError() }, done) }
        // An unknown vote type is refused with 422.
        assertEquals(422, (unknown as HttpException).code())
    }

    @Test
    fun invalidReviewIsRefusedByTheServer() {
        val error: Throwable = await { done -> viewModel.submitReview(review("9"), { throw AssertionError() }, done) }

        // The error body is read from the Retrofit response to get the server's validation
        // message. A rating of 9 falls outside 1 to 5.
        val body = JSONObject((error as HttpException).response()!!.errorBody()!!.string())
        assertEquals(422, error.code())
        assertEquals("Rate the product from 1 to 5 stars", body.getString("message"))
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        val error: Throwable = await { done -> viewModel.fetchReviewPage("7003", 1, "", { throw AssertionError() }, done) }

        // The offline error arrives without any request reaching the server.
        assertEquals("NO INTERNET CONNECTION", error.message)
        assertEquals(0, server.requests.size)
    }
}
