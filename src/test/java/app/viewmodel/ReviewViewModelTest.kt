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

    private fun review(rating: String) =
        SendReviewRequest("demo-app", "Eve", "eve@example.com", "7004", rating, "Big", "Covers two people.", "Beach Towel", emptyList())

    private fun page(page: Int, cursor: String): ReviewResponse = await { done -> viewModel.fetchReviewPage("7003", page, cursor, done, { throw it }) }

    @Test
    fun reviewsPageByCursorAndADetailOpens() {
        val first = page(1, "")
        val second = page(2, first.cursor!!)
        val detail: ReviewDetailResponse = await { done -> viewModel.fetchReviewDetail("7003", "r1", done, { throw it }) }

        assertEquals(listOf("r1", "r2"), first.reviews!!.map { it.id })
        assertEquals(listOf("r3"), second.reviews!!.map { it.id })
        assertNull(server.requests.first().query["cursor"])
        assertEquals("Great hat", detail.review!!.title)
    }

    @Test
    fun submittedReviewIsListedAndEarnsPoints() {
        val submitted: ReviewResponse = await { done -> viewModel.submitReview(review("5"), done, { throw it }) }
        val listed: ReviewResponse = await { done -> viewModel.fetchReviewPage("7004", 1, "", done, { throw it }) }
        val points: RedeemResponse = await { done -> viewModel.redeemPoints("eve@example.com", "leave_review", done, { throw it }) }

        assertEquals("success", submitted.status)
        assertEquals(listOf("r4", "r-new-1"), listed.reviews!!.map { it.id })
        assertEquals(50, points.points)
    }

    @Test
    fun voteOnAnAnswerCountsIt() {
        val voted: ReviewResponse = await { done -> viewModel.voteOnAnswer("a1", VoteAnswerRequestBody("up"), done, { throw it }) }

        assertEquals(3, voted.questions!![0].answers[0].votesUp)
    }

    @Test
    fun invalidReviewIsRefusedByTheServer() {
        val error: Throwable = await { done -> viewModel.submitReview(review("9"), { throw AssertionError() }, done) }

        val body = JSONObject((error as HttpException).response()!!.errorBody()!!.string())
        assertEquals(422, error.code())
        assertEquals("Rate the product from 1 to 5 stars", body.getString("message"))
    }

    @Test
    fun offlineFailsAtOnceWithoutARequest() {
        goOffline()

        val error: Throwable = await { done -> viewModel.fetchReviewPage("7003", 1, "", { throw AssertionError() }, done) }

        assertEquals("NO INTERNET CONNECTION", error.message)
        assertEquals(0, server.requests.size)
    }
}
