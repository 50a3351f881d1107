package com.qualaro.robin.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.ui.reviewdetail.activity.ReviewDetailActivity
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductDetailsActivityTest : ServerTest() {
    /** Lets the main looper run until the screen shows what the check looks for. */
    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not shown within 10 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun openProduct(id: String, name: String): ProductDetailsActivity {
        ProductDetailsActivity.selectedProduct = Product().apply { this.name = name; sellingPrice = 24.0 }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity::class.java).putExtra("productID", id)
        return Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun reviewRowsPageShowTheirPhotosCountVotesAndOpenTheDetail() {
        val page = openProduct("7003", "Straw Hat")
        val rows = page.findViewById<RecyclerView>(R.id.rvReviews)
        until { rows.childCount == 2 }
        val first = rows.getChildAt(0)
        assertEquals(listOf("Ann", "Keeps the sun off.", "+1 more", "Thank you, Ann! Enjoy the summer.", "3"),
            listOf(R.id.tvCustomerName, R.id.tvContent, R.id.tvImageCount, R.id.tvCommentContent, R.id.tvUpVoteCount).map { text(first, it) })

        first.findViewById<View>(R.id.llUpVote).performClick()
        until { text(rows.getChildAt(0), R.id.tvUpVoteCount) == "4" }
        rows.getChildAt(0).findViewById<View>(R.id.llDownVote).performClick()
        until { text(rows.getChildAt(0), R.id.tvDownVoteCount) == "1" && text(rows.getChildAt(0), R.id.tvUpVoteCount) == "3" }

        rows.getChildAt(0).findViewById<View>(R.id.ivReviewImage).performClick()
        val files = page.findViewById<RecyclerView>(R.id.rvReviewFiles)
        until { files.childCount == 2 }
        page.findViewById<View>(R.id.btnMoreReviews).performClick()
        until { rows.childCount == 3 }
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnMoreReviews).visibility)

        rows.getChildAt(2).findViewById<View>(R.id.tvViewMore).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(ReviewDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(listOf("7003", "r3"), listOf(detail.getStringExtra("productId"), detail.getStringExtra("reviewId")))
    }

    @Test
    fun questionOpensItsAnswersAndAnAnswerVoteChangesItsCount() {
        val questions = openProduct("7003", "Straw Hat").findViewById<RecyclerView>(R.id.rvQuestions)
        until { questions.childCount == 1 }
        val question = questions.getChildAt(0)
        assertEquals("Q: Is it foldable?", text(question, R.id.questionBody))

        question.findViewById<View>(R.id.questionHeader).performClick()
        val answers = questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList)
        until { answers.visibility == View.VISIBLE && answers.childCount == 2 }
        assertEquals("A: Yes, it folds flat.", text(answers.getChildAt(0), R.id.answerBody))
        answers.getChildAt(0).findViewById<View>(R.id.upvoteButton).performClick()

        until { questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList).getChildAt(0)?.let { text(it, R.id.upvoteCount) } == "3" }
        questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList).getChildAt(0).findViewById<View>(R.id.upvoteButton).performClick()
        until { questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList).getChildAt(0)?.let { text(it, R.id.upvoteCount) } == "2" }
    }

    @Test
    fun reviewDetailShowsTheReviewItsPhotosAndTheMerchantReply() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewDetailActivity::class.java)
            .putExtra("productId", "7003").putExtra("reviewId", "r1")
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).setup().get()
        val files = detail.findViewById<RecyclerView>(R.id.rvReviewFiles)
        until { files.childCount == 2 }

        assertEquals("Great hat", text(detail.window.decorView, R.id.tvReviewTitle))
        assertEquals("Thank you, Ann! Enjoy the summer.", text(detail.window.decorView, R.id.tvCommentContent))
        files.getChildAt(1).findViewById<View>(R.id.ivReviewFile).performClick()
        assertEquals(server.url + "/img/r1b.png", shadowOf(detail).nextStartedActivity.dataString)
    }
}
