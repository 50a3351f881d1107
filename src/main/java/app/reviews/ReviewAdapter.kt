/*
 * Binds one row per review in a RecyclerView, showing date, author, rating, optional text and
 * location, an attached comment, vote counts, a verified-buyer icon and a preview of the first
 * image or video thumbnail loaded with Glide. The caller fills the public reviews list, and each
 * bind reads it by position. Tapping "view more" on the review or on its comment opens
 * ReviewDetailActivity with the product and review ids as extras. Tapping the preview hands the
 * review's images and videos to onLoadImages. The vote controls choose a vote type string and pass
 * it, with the review id and the review, to voteReview, which owns the actual vote handling.
 */
package app.reviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.robin.kotlin.customWidget.CustomTextView
import com.qualaro.robin.kotlin.data.model.response.ReviewVideo
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.ui.reviewdetail.activity.ReviewDetailActivity
import com.qualaro.widget.other.AspectRatioImageView
import com.qualaro.widget.other.CustomRatingBar
import com.qualaro.widget.other.FontTextView
import utils.ViewUtils

/**
 * onLoadImages receives a review's image URLs and video list, voteReview receives the review id, a
 * vote type string and the review, and productId is copied into every detail Intent.
 */
class ReviewAdapter(
    private val mContext: Context,
    private val onLoadImages: (List<String>?, List<ReviewVideo>?) -> Unit,
    private val voteReview: (String, String, Review) -> Unit,
    private val productId: String
) : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {
    /**
     * Starts as an empty ArrayList (see init below); getItemCount and onBindViewHolder both read
     * it, so RecyclerView must be notified after its contents change.
     */
    var reviews: MutableList<Review>
    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores the type, so this only affects recycling: a holder is reused
        // only for the same position, so views shown for one review are not carried into another.
        return position
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReviewViewHolder, i: Int) {
        // The click listeners below capture this Review object, not the position, so they act on
        // it even if the list changes later.
        val review = reviews[i]
        // This handler and the comment one build the same Intent; the detail screen gets only the
        // two string extras.
        holder.viewMoreText.setOnClickListener { view ->
            val intent = Intent(mContext, ReviewDetailActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("reviewId", review.id)
            mContext.startActivity(intent)
        }
        holder.commentViewMore.setOnClickListener { view ->
            val intent = Intent(mContext, ReviewDetailActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("reviewId", review.id)
            mContext.startActivity(intent)
        }
        // An exception anywhere in this block stops the remaining field bindings, but the
        // listeners attached after it are still set.
        try {
            // A null read_more, content or location counts as false or empty, and a null rating as
            // no stars, so the later fields of the row are still bound.
            if (review.read_more == true) {
                holder.viewMoreText.visibility = View.VISIBLE
            }
            holder.dateText.text = review.date
            val content = review.content
            if (content.isNullOrEmpty()) {
                holder.contentText.visibility = View.GONE
            } else {
                holder.contentText.text = review.content
                holder.contentText.visibility = View.VISIBLE
            }
            val location = review.location
            if (location.isNullOrEmpty()) {
                holder.locationText.visibility = View.GONE
            } else {
                holder.locationText.text = review.location
                holder.locationText.visibility = View.VISIBLE
            }
            holder.customerNameText.text = review.customerName
            holder.ratingBar.setScore(review.rating ?: 0f)
            if (i == reviews.size) {
                holder.loader.visibility = View.VISIBLE
            } else {
                holder.loader.visibility = View.GONE
            }
            // Vote counts become visible only when votesUp is set; nothing here hides them again.
            if (review.votesUp != null) {
                holder.commentVotesLayout.visibility = View.VISIBLE
                holder.upVotesText.setText(review.votesUp.toString())
                holder.downVotesText.setText(review.votesDown.toString())
            }
            val comment = review.comment
            if (comment != null) {
                holder.commentLayout.visibility = View.VISIBLE
                holder.commentText.setText(comment.content)
                holder.commentCustomerName.setText(comment.customer_name)
                // Unlike the review's own read_more, the comment's flag is used directly without a
                // null check.
                if (comment.read_more) {
                    holder.commentViewMore.visibility = View.VISIBLE
                }
            }
            if (review.isVerifiedBuyer == true) {
                holder.verifiedBuyerIcon.visibility = View.VISIBLE
            }
            // If images or videos is null, the !! throws, the catch below runs and the media block
            // is hidden; for example, images null and videos empty hides the preview.
            try {
                if (review.images!!.isEmpty() && review.videos!!.isEmpty()) {
                    holder.layout.visibility = View.GONE
                } else {
                    try {
                        // Without an aspect ratio, neither the ratio nor the play icon is touched.
                        // With one, any video overrides it with 0.8 and shows the play icon;
                        // otherwise the icon is hidden.
                        val aspectRatio = review.aspectRatio
                        if (aspectRatio != null) {
                            holder.reviewImage.setAspectRatioEnabled(true)
                            holder.reviewImage.setAspectRatio(aspectRatio)
                            val videos = review.videos
                            if (videos != null && !videos.isEmpty()) {
                                holder.reviewImage.setAspectRatio(0.8f)
                                holder.playIcon.visibility = View.VISIBLE
                            } else {
                                holder.playIcon.visibility = View.GONE
                            }
                        }
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                    // Full disk caching and high priority apply to every preview; the placeholder
                    // shows until the load finishes.
                    val placeholder = ViewUtils.getPlaceholderImage()
                    val requestOptions = RequestOptions()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                    // The first image wins. This branch runs only when at least one list is
                    // non-empty, so with no images the videos list has an element 0.
                    val firstImage = if (review.images.isEmpty()) {
                        review.videos?.get(0)?.thumbnail
                    } else {
                        review.images[0]
                    }
                    Glide.with(mContext)
                        .load(firstImage)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .into(holder.reviewImage)
                }
            } catch (error: Exception) {
                // Any failure in setting up or loading the preview leaves the row without the
                // media block rather than a half-bound one.
                error.printStackTrace()
                holder.layout.visibility = View.GONE
            }
            // For 4 images the badge reads "+3" followed by the str_more text; with 0 or 1 image
            // the card is hidden. A null images list throws here and is caught by the outer catch.
            if (review.images!!.size > 1) {
                holder.imageCountText.text =
                    "+" + (review.images.size - 1) + mContext.getResources()
                        .getString(R.string.str_more)
            } else {
                holder.cardLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The tap is forwarded only when the review has at least one image or video.
        holder.reviewImage.setOnClickListener { view ->
            if (!(review.images!!.isEmpty() && review.videos!!.isEmpty())) {
                onLoadImages.invoke(review.images, review.videos)
            }
        }
        // Already upvoted sends "upvote-cancel" and clears isUpVoted on the spot; downvoted sends
        // "swap-to-upvote"; otherwise "upvote". Nothing is sent when the review has no id.
        holder.upVoteLayout.setOnClickListener { view ->
            if (review.isUpVoted) {
                holder.voteType = "upvote-cancel"
                review.isUpVoted = false
            } else if (review.isDownVoted) {
                holder.voteType = "swap-to-upvote"
            } else {
                holder.voteType = "upvote"
            }
            val id = review.id
            if (id != null) {
                voteReview.invoke(id, holder.voteType, review)
            }
        }
        // Mirrors the upvote handler, but leaves the review's flags as they are; any state change
        // after the vote is left to voteReview.
        holder.downVoteLayout.setOnClickListener { view ->
            if (review.isDownVoted) {
                holder.voteType = "downvote-cancel"
            } else if (review.isUpVoted) {
                holder.voteType = "swap-to-downvote"
            } else {
                holder.voteType = "downvote"
            }
            val id = review.id
            if (id != null) {
                voteReview.invoke(id, holder.voteType, review)
            }
        }
    }

    /**
     * Every view type inflates the same layout, so all rows share one holder structure.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val itemView = LayoutInflater.from(
            parent.getContext()
        ).inflate(R.layout.activity_review_adapter_kt, parent, false)
        return ReviewViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    /**
     * Looks up each child view once in init so binds only set values. voteType keeps the last vote
     * type chosen by a click on this holder.
     */
    inner class ReviewViewHolder(view: View) : ViewHolder(view) {
        val contentText: FontTextView
        val viewMoreText: FontTextView
        val locationText: FontTextView
        val commentViewMore: FontTextView
        val imageCountText: FontTextView
        val customerNameText: FontTextView
        val dateText: FontTextView
        val loader: ProgressBar
        val reviewImage: AspectRatioImageView
        val cardLayout: CardView
        val verifiedBuyerIcon: ImageView
        val ratingBar: CustomRatingBar
        val layout: RelativeLayout
        var upVoteLayout: LinearLayoutCompat
        var downVoteLayout: LinearLayoutCompat
        val commentText: CustomTextView
        val commentCustomerName: CustomTextView
        var upVotesText: CustomTextView
        var downVotesText: CustomTextView
        val commentLayout: LinearLayout
        val commentVotesLayout: LinearLayout
        val playIcon: AppCompatImageView
        /**
         * Assigned in each vote click handler before voteReview reads it, so it is never read
         * uninitialized.
         */
        lateinit var voteType: String

        init {
            contentText = itemView.findViewById(R.id.tvContent)
            viewMoreText = itemView.findViewById(R.id.tvViewMore)
            commentViewMore = itemView.findViewById(R.id.tvCommentViewMore)
            cardLayout = itemView.findViewById(R.id.cvLayout)
            dateText = itemView.findViewById(R.id.tvDate)
            imageCountText = itemView.findViewById(R.id.tvImageCount)
            reviewImage = itemView.findViewById(R.id.ivReviewImage)
            verifiedBuyerIcon = itemView.findViewById(R.id.ivVerifiedBuyer)
            customerNameText = itemView.findViewById(R.id.tvCustomerName)
            ratingBar = itemView.findViewById(R.id.ratingBar)
            locationText = itemView.findViewById(R.id.tvLocation)
            layout = itemView.findViewById(R.id.rlLayout)
            loader = itemView.findViewById(R.id.reviewListLoader)
            upVotesText = itemView.findViewById(R.id.tvUpVoteCount)
            downVotesText = itemView.findViewById(R.id.tvDownVoteCount)
            upVoteLayout = itemView.findViewById(R.id.llUpVote)
            downVoteLayout = itemView.findViewById(R.id.llDownVote)
            commentText = itemView.findViewById(R.id.tvCommentContent)
            commentCustomerName = itemView.findViewById(R.id.tvCommentCustomerName)
            commentLayout = itemView.findViewById(R.id.llComment)
            commentVotesLayout = itemView.findViewById(R.id.llVotes)
            playIcon = itemView.findViewById(R.id.ivPlayIcon)
        }
    }

    init {
        reviews = ArrayList<Review>()
    }
}
