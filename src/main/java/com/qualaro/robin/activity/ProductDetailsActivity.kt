/*
 * The product page draws selectedProduct at once and, when its id differs from the "productID"
 * extra, fetches the product and draws it again. Option rows let the user pick values, and the
 * matching variant's price replaces the selling price. Reviews load in pages: reviewPage and
 * reviewCursor carry each page's position into the next request, and the first page also brings
 * the questions. Votes on reviews and answers copy the server's counts back onto the shown objects
 * and redraw them. The review form's result resets the paging state and reloads from page one.
 */
package com.qualaro.robin.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.VoteAnswerRequestBody
import app.qa.ui.QuestionListAdapter
import app.qa.ui.ShopifyOptionsAdapter
import app.reviews.ReviewAdapter
import app.reviews.ReviewFilesAdapter
import app.viewmodel.CollectionViewModel
import app.viewmodel.ReviewViewModel
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.qualaro.model.Option
import com.qualaro.model.Product
import com.qualaro.model.Variant
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.integration.sharebottomsheet.ShareBottomSheet
import com.qualaro.robin.kotlin.ui.productreview.activity.ProductReviewActivity
import com.qualaro.robin.kotlin.data.model.response.Answer
import com.qualaro.robin.kotlin.data.model.response.Question
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewFile
import com.qualaro.robin.kotlin.data.model.response.ReviewVideo
import factory.AppViewModelFactory
import factory.CollectionViewModelFactory
import org.json.JSONObject
import parsers.ProductParser
import utils.PriceFormatter
import utils.ViewUtils

/**
 * The product page. Opened with the extra "productID"; the opener sets [selectedProduct] to the product
 * first, and the page (and the review form it opens) shows that product: its reviews page by page, and its
 * questions with their answers, each with votes.
 */
class ProductDetailsActivity : AppCompatActivity() {
    companion object {
        /** The product the page shows. */
        @JvmStatic
        lateinit var selectedProduct: Product
    }

    private val reviewViewModel by lazy { ViewModelProvider(this, AppViewModelFactory(this))[ReviewViewModel::class.java] }
    private lateinit var productId: String
    private val reviews = ArrayList<Review>()
    private val questions = ArrayList<Question>()
    private lateinit var questionAdapter: QuestionListAdapter
    private lateinit var reviewAdapter: ReviewAdapter
    /**
     * Paging state: page 1 with an empty cursor means the first page. Each successful load stores
     * the response cursor and adds one to the page; only the review form's result resets both.
     */
    private var reviewPage = 1
    private var reviewCursor = ""
    /** After the review form closes, the reviews are read again from the first page. */
    private val reviewForm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reviewPage = 1
        reviewCursor = ""
        loadReviews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)
        // A missing extra becomes "", which can never match a real product id, so the product is
        // then fetched with an empty id.
        productId = intent.getStringExtra("productID").orEmpty()
        showProduct(selectedProduct)
        // The product already shown stays on screen until the fetch answers; showProduct clears
        // and rebuilds the option rows, so the second draw adds no duplicates.
        if (selectedProduct.productID != productId) fetchProduct()
        questionAdapter = QuestionListAdapter(questions, this, ::voteOnAnswer)
        findViewById<RecyclerView>(R.id.rvQuestions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = questionAdapter
        }
        reviewAdapter = ReviewAdapter(this, ::showReviewFiles, ::voteOnReview, productId)
        reviewAdapter.reviews = reviews
        findViewById<RecyclerView>(R.id.rvReviews).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reviewAdapter
        }
        // "More" asks for the page and cursor left by the last successful load, e.g. page 2 with
        // the cursor the first page returned.
        findViewById<View>(R.id.btnMoreReviews).setOnClickListener { loadReviews() }
        findViewById<View>(R.id.btnWriteReview).setOnClickListener {
            reviewForm.launch(Intent(this, ProductReviewActivity::class.java).putExtra("productID", productId))
        }
        findViewById<View>(R.id.btnShare).setOnClickListener {
            // Shares the extra images, or the main image alone when the extra images are null or
            // empty.
            val images = selectedProduct.extraImages.orEmpty().ifEmpty { listOf(Product.Image(selectedProduct.imageUrl)) }
            ShareBottomSheet(ArrayList(images), selectedProduct.description).show(supportFragmentManager, "share")
        }
        findViewById<View>(R.id.btnAddToCart).setOnClickListener {
            // The selected variant may be null when no variant matches the chosen values.
            VariantsBottomSheetFragment(selectedProduct, this, this, selectedVariant()).show(supportFragmentManager, "productDetail")
        }
        loadReviews()
    }

    private fun showProduct(product: Product) {
        title = product.name
        findViewById<TextView>(R.id.tvProductName).text = product.name
        findViewById<TextView>(R.id.tvProductPrice).text = PriceFormatter.formatPrice(product.sellingPrice)
        // The rows must be cleared first because showProduct runs a second time after
        // fetchProduct.
        findViewById<LinearLayout>(R.id.llOptions).removeAllViews()
        product.options.forEach(::showOption)
        Glide.with(this).load(product.extraImages?.firstOrNull()?.url ?: product.imageUrl).placeholder(ViewUtils.getPlaceholderImage()).into(findViewById<ImageView>(R.id.ivProductImage))
    }

    /** Reads the product from the store when the opener handed only its id. */
    private fun fetchProduct() {
        // ProductParser receives both the JSON and selectedProduct. The result is only drawn by
        // showProduct; this method does not reassign selectedProduct, which share, add to cart and
        // selectedVariant read.
        ViewModelProvider(this, CollectionViewModelFactory())[CollectionViewModel::class.java].fetchProductUrl(productId, { body ->
            showProduct(ProductParser.parse(JSONObject(body.string()), selectedProduct))
        }, { error -> ViewUtils.showToast(this, error.message) })
    }

    /** An option's name and its values, one of them selected; a tap selects another, and the price of the variant they make. */
    private fun showOption(option: Option) {
        val values = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
        // Sets the option's selected value, or null when the position is out of range, as with no
        // values. It then rebuilds the adapter at that position and reprices from all options'
        // current selections.
        fun select(position: Int) {
            option.selectedOptionValue = option.optionValues.getOrNull(position)
            values.adapter = ShopifyOptionsAdapter(option.optionValues, position, this) { selected, _ -> select(selected) }
            findViewById<TextView>(R.id.tvProductPrice).text = PriceFormatter.formatPrice(selectedVariant()?.price ?: selectedProduct.sellingPrice)
        }
        // Selects each option's first value by default. Options are drawn in order, so the price
        // set for an earlier option can read stale selections of later ones; the last option's
        // select(0) sets the final price.
        select(0)
        findViewById<LinearLayout>(R.id.llOptions).apply {
            addView(TextView(context).apply { text = option.name })
            addView(values)
        }
    }

    /** The variant whose option values are the selected ones, if the product has it. */
    private fun selectedVariant(): Variant? {
        val values = selectedProduct.options.map { it.selectedOptionValue?.name }
        // Compares the selected values with the variant's first option slots. For selections [M,
        // Red], a variant with option1 M, option2 Red and option3 null matches, because take(2)
        // gives [M, Red]. With no options, both lists are empty and the first variant matches. A
        // null selection matches only a null slot.
        return selectedProduct.variants?.firstOrNull { listOf(it.option1, it.option2, it.option3).take(values.size) == values }
    }

    /** Reads the next page of reviews; the first page also brings the questions. */
    private fun loadReviews() {
        reviewViewModel.fetchReviewPage(productId, reviewPage, reviewCursor, { response ->
            if (reviewPage == 1) {
                reviews.clear()
                questions.clear()
                questions.addAll(response.questions.orEmpty())
                questionAdapter.notifyDataSetChanged()
                findViewById<View>(R.id.tvQuestionsTitle).visibility = if (questions.isEmpty()) View.GONE else View.VISIBLE
            }
            reviews.addAll(response.reviews.orEmpty())
            reviewAdapter.notifyDataSetChanged()
            // A null cursor is stored as "", and the next request sends it.
            reviewCursor = response.cursor.orEmpty()
            reviewPage++
            reviewAdapter = ReviewAdapter(this, ::showReviewFiles, ::voteOnReview, productId)
        reviewAdapter.reviews = reviews
        findViewById<RecyclerView>(R.id.rvReviews).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reviewAdapter
        }
        // The button is shown only when hasNextPage is true; false or null hides it.
        findViewById<View>(R.id.btnMoreReviews).visibility = if (response.hasNextPage == true) View.VISIBLE else View.GONE
        }, { error -> ViewUtils.showToast(this, error.message) })
    }

    /** Shows a review's photos and videos in the strip above the reviews; a tap opens one. */
    private fun showReviewFiles(images: List<String>?, videos: List<ReviewVideo>?) {
        // Photos and videos are merged into one list, and taps look up their position in it.
        val files = ReviewFile.of(images, videos)
        findViewById<RecyclerView>(R.id.rvReviewFiles).apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ReviewFilesAdapter(context, files) { position ->
                files[position].src?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
        }
    }

    private fun voteOnReview(reviewId: String, voteType: String, review: Review) {
        reviewViewModel.voteOnReview(reviewId, VoteAnswerRequestBody(voteType), { response ->
            response.reviews?.firstOrNull()?.let {
                review.votesUp = it.votesUp
                review.votesDown = it.votesDown
                // A swap counts as the new direction: "swap-to-upvote" sets isUpVoted and clears
                // isDownVoted. Any other vote type clears both flags.
                review.isUpVoted = isUpVote(voteType)
                review.isDownVoted = isDownVote(voteType)
                reviewAdapter.notifyItemChanged(reviews.indexOf(review))
            }
        }, { error -> ViewUtils.showToast(this, error.message) })
    }

    private fun isUpVote(voteType: String) = voteType == "upvote" || voteType == "swap-to-upvote"

    private fun isDownVote(voteType: String) = voteType == "downvote" || voteType == "swap-to-downvote"

    private fun voteOnAnswer(answerId: Int, voteType: String, answer: Answer) {
        reviewViewModel.voteOnAnswer(answerId.toString(), VoteAnswerRequestBody(voteType), { response ->
            response.questions.orEmpty().flatMap { it.answers.orEmpty() }.firstOrNull { it.id == answer.id }?.let {
                answer.votesUp = it.votesUp
                answer.votesDown = it.votesDown
                answer.isUpVoted = isUpVote(voteType)
                answer.isDownVoted = isDownVote(voteType)
                // The whole question list is redrawn because answers sit inside question rows.
                questionAdapter.notifyDataSetChanged()
            }
        }, { error -> ViewUtils.showToast(this, error.message) })
    }
}
