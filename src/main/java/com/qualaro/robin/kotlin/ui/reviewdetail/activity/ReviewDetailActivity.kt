/*
 * The review is fetched once in onCreate through ReviewViewModel, and showReview fills the layout
 * only when the response carries a review; a failure shows a toast. Tapping a photo or video hands
 * its src to an ACTION_VIEW intent.
 */
package com.qualaro.robin.kotlin.ui.reviewdetail.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reviews.ReviewFilesAdapter
import app.viewmodel.ReviewViewModel
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewFile
import com.qualaro.widget.other.CustomRatingBar
import factory.AppViewModelFactory
import utils.ViewUtils

/** One review in full, with its photos and videos and the merchant's reply. Extras "productId" and "reviewId". */
class ReviewDetailActivity : AppCompatActivity() {
    /**
     * Created on first use; ViewModelProvider returns the same ReviewViewModel for this activity
     * across configuration changes.
     */
    private val reviewViewModel by lazy { ViewModelProvider(this, AppViewModelFactory(this))[ReviewViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_detail)
        // Missing extras are sent as empty strings.
        reviewViewModel.fetchReviewDetail(
            intent.getStringExtra("productId").orEmpty(), intent.getStringExtra("reviewId").orEmpty(),
            { response -> response.review?.let(::showReview) },
            { error -> ViewUtils.showToast(this, error.message) }
        )
    }

    private fun showReview(review: Review) {
        title = review.title
        findViewById<TextView>(R.id.tvReviewTitle).text = review.title
        // A missing rating shows as 0.
        findViewById<CustomRatingBar>(R.id.ratingBar).setScore(review.rating ?: 0f)
        // The name and date are joined by " · ", or whichever one is present appears alone.
        findViewById<TextView>(R.id.tvCustomerName).text = listOfNotNull(review.customerName, review.date).joinToString(" · ")
        findViewById<TextView>(R.id.tvContent).text = review.content
        // The reply views become visible only when a comment exists; otherwise they keep the
        // layout's visibility.
        review.comment?.let { comment ->
            findViewById<TextView>(R.id.tvCommentContent).apply { text = comment.content; visibility = View.VISIBLE }
            findViewById<TextView>(R.id.tvCommentCustomerName).apply { text = comment.customer_name; visibility = View.VISIBLE }
        }
        val files = ReviewFile.of(review.images, review.videos)
        findViewById<RecyclerView>(R.id.rvReviewFiles).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The callback indexes the same files list the adapter shows, so the positions line
            // up.
            adapter = ReviewFilesAdapter(context, files) { position -> openFile(files[position]) }
        }
    }

    /** Opens a photo or video in the device's viewer. */
    private fun openFile(file: ReviewFile) {
        // A file with no src opens nothing.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(file.src ?: return)))
    }
}
