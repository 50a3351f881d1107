/*
 * Drives the product page, its review and question lists, the review form and the share sheet
 * under Robolectric against the ServerTest server. Results are read from views, started intents,
 * dialogs, toasts and recorded requests. Screens fill in asynchronously, so most checks go through
 * until, which idles the main looper until a condition holds. Product state enters through the
 * static ProductDetailsActivity.selectedProduct and a productID extra. Some adapters are bound
 * directly to check that a recycled row drops what it showed before. Share tests wait for the
 * sheet's progress dialog to appear and close before pressing Share.
 */
package com.qualaro.robin.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.DynamicObject
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.ui.reviewdetail.activity.ReviewDetailActivity
import network.ServerTest
import network.saveStoreConfig
import com.qualaro.model.UserSession
import org.json.JSONObject
import org.junit.Assert.assertEquals
import app.common.AppHelper
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import utils.NavigationUtils
import android.widget.EditText
import android.widget.RatingBar
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.integration.sharebottomsheet.ShareBottomSheet
import com.qualaro.robin.kotlin.ui.productreview.activity.ProductReviewActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import utils.PriceFormatter
import android.widget.FrameLayout
import app.qa.ui.AnswerListAdapter
import app.qa.ui.QuestionListAdapter
import app.reviews.ReviewAdapter
import com.qualaro.robin.kotlin.data.model.response.Answer
import com.qualaro.robin.kotlin.data.model.response.Question
import com.qualaro.robin.kotlin.data.model.response.Review

@RunWith(RobolectricTestRunner::class)
class ProductDetailsActivityTest : ServerTest() {
    /** The share sheet's progress dialog is the app's one static dialog: close it with the screen that showed it. */
    @After
    fun closeProgressDialog() = AppHelper.hideProgressDialog()

    /** Lets the main looper run until the screen shows what the check looks for. */
    private fun until(check: () -> Boolean) {
        // The check runs before each pass, so an already true condition returns at once. Each pass
        // idles the main looper, then sleeps 5 ms so background work can post its result; after 10
        // seconds it fails with an AssertionError.
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not shown within 10 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun openProduct(id: String, name: String): ProductDetailsActivity {
        // The static selectedProduct carries this id, name and a 24.0 price, and the launch intent
        // carries the same id as productID.
        ProductDetailsActivity.selectedProduct = Product().apply { productID = id; this.name = name; sellingPrice = 24.0 }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity::class.java).putExtra("productID", id)
        return Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun reviewRowsPageShowTheirPhotosCountVotesAndOpenTheDetail() {
        val page = openProduct("7003", "Straw Hat")
        val rows = page.findViewById<RecyclerView>(R.id.rvReviews)
        // The first page holds two reviews; a third appears only after the more-reviews button.
        until { rows.childCount == 2 }
        val first = rows.getChildAt(0)
        // Reads, in order, row 0's customer name, review text, extra-photo label, merchant reply
        // and upvote count.
        assertEquals(listOf("Ann", "Keeps the sun off.", "+1 more", "Thank you, Ann! Enjoy the summer.", "3"),
            listOf(R.id.tvCustomerName, R.id.tvContent, R.id.tvImageCount, R.id.tvCommentContent, R.id.tvUpVoteCount).map { text(first, it) })
        // The play icon is hidden on row 0 and shown on row 1.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { rows.getChildAt(it).findViewById<View>(R.id.ivPlayIcon).visibility })

        // Upvoting moves the count from 3 to 4. A downvote on the same review then shows 1 down
        // and brings the upvotes back to 3, so the second vote replaces the first.
        first.findViewById<View>(R.id.llUpVote).performClick()
        until { text(rows.getChildAt(0), R.id.tvUpVoteCount) == "4" }
        rows.getChildAt(0).findViewById<View>(R.id.llDownVote).performClick()
        until { text(rows.getChildAt(0), R.id.tvDownVoteCount) == "1" && text(rows.getChildAt(0), R.id.tvUpVoteCount) == "3" }

        // Tapping the review photo fills the page's review-files list with that review's two
        // files.
        rows.getChildAt(0).findViewById<View>(R.id.ivReviewImage).performClick()
        val files = page.findViewById<RecyclerView>(R.id.rvReviewFiles)
        until { files.childCount == 2 }
        // The more-reviews button loads the third review and is then hidden, because no further
        // page remains.
        page.findViewById<View>(R.id.btnMoreReviews).performClick()
        until { rows.childCount == 3 }
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnMoreReviews).visibility)

        // Read more on the third row starts ReviewDetailActivity with productId 7003 and reviewId
        // r3 as extras.
        rows.getChildAt(2).findViewById<View>(R.id.tvViewMore).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(ReviewDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(listOf("7003", "r3"), listOf(detail.getStringExtra("productId"), detail.getStringExtra("reviewId")))
    }

    @Test
    fun aReviewWithoutReadMoreContentLocationOrRatingStillShowsItsNameVotesAndReply() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The adapter is bound directly with no-op callbacks. The review passes null for several
        // fields and empty lists, and binding must still fill the name, the upvote count of 2 and
        // the reply.
        val adapter = ReviewAdapter(context, { _, _ -> }, { _, _, _ -> }, "7003")
        adapter.reviews = mutableListOf(Review("r9", "Hat", null, "Eve", "2026-06-02", null, null, 2, 0, false,
            emptyList(), emptyList(), null, null, Review.Comment("Thanks, Eve.", "Demo Shop", false)))
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals(listOf("Eve", "2", "Thanks, Eve."), listOf(R.id.tvCustomerName, R.id.tvUpVoteCount, R.id.tvCommentContent).map { text(row.itemView, it) })
    }

    @Test
    fun questionOpensItsAnswersAndAnAnswerVoteChangesItsCount() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts the page the way a product link does. navigate records the intent, and
        // ProductDetailsActivity is then built from it.
        NavigationUtils.navigate(home, home, DynamicObject().apply { type = "product"; value = "7003"; name = "Straw Hat" }, "home")
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Waits for the price formatted from 24.0 before reading the title and the questions list.
        until { page.findViewById<TextView>(R.id.tvProductPrice).text == PriceFormatter.formatPrice(24.0) }
        assertEquals("Straw Hat", page.title)
        val questions = page.findViewById<RecyclerView>(R.id.rvQuestions)
        until { questions.childCount == 1 }
        val question = questions.getChildAt(0)
        assertEquals("Q: Is it foldable?", text(question, R.id.questionBody))

        // Tapping the header opens the question's answers; until waits for the nested list to be
        // visible with two answers.
        question.findViewById<View>(R.id.questionHeader).performClick()
        val answers = questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList)
        until { answers.visibility == View.VISIBLE && answers.childCount == 2 }
        assertEquals("A: Yes, it folds flat.", text(answers.getChildAt(0), R.id.answerBody))
        // The first upvote takes the answer's count to 3 and a second tap takes it back to 2, so
        // repeating the vote undoes it.
        answers.getChildAt(0).findViewById<View>(R.id.upvoteButton).performClick()

        // Each read looks the row up again, because the lists may rebuild their row views after a
        // vote.
        until { questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList).getChildAt(0)?.let { text(it, R.id.upvoteCount) } == "3" }
        questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList).getChildAt(0).findViewById<View>(R.id.upvoteButton).performClick()
        until { questions.getChildAt(0).findViewById<RecyclerView>(R.id.answersList).getChildAt(0)?.let { text(it, R.id.upvoteCount) } == "2" }
    }

    @Test
    fun aRecycledAnswerRowHidesTheBodyNameAndVotesItShowedBefore() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Answer 1 fills body, name and votes; answer 2 is all null. Binding answer 2 into the
        // same holder must hide all five views answer 1 showed.
        val adapter = AnswerListAdapter(arrayListOf(Answer("1", "It folds.", "Ann", 2, 0), Answer("2", null, null, null, null)), context) { _, _, _ -> }
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(List(5) { View.GONE }, listOf(row.bodyText, row.nameText, row.icon, row.upvoteRow, row.downvoteRow).map { it.visibility })
    }

    @Test
    fun aRecycledQuestionRowWithoutAnswersShowsNoneOfThePreviousQuestion() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Question 2 has null answers. After the holder showed question 1's answer, its nested
        // list must hold nothing, and a missing adapter counts as 0.
        val adapter = QuestionListAdapter(arrayListOf(Question("1", "Foldable?", arrayListOf(Answer("1", "Yes.", "Ann", 0, 0))), Question("2", "Washable?", null)), context) { _, _, _ -> }
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(0, row.answersList.adapter?.itemCount ?: 0)
    }

    @Test
    fun reviewDetailShowsTheReviewItsPhotosAndTheMerchantReply() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewDetailActivity::class.java)
            .putExtra("productId", "7003").putExtra("reviewId", "r1")
        // The detail screen loads review r1 from the two extras alone.
        val detail = Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).setup().get()
        val files = detail.findViewById<RecyclerView>(R.id.rvReviewFiles)
        until { files.childCount == 2 }

        assertEquals("Great hat", text(detail.window.decorView, R.id.tvReviewTitle))
        assertEquals("Thank you, Ann! Enjoy the summer.", text(detail.window.decorView, R.id.tvCommentContent))
        // Tapping the second file starts an intent whose data is that file's image url on the test
        // server.
        files.getChildAt(1).findViewById<View>(R.id.ivReviewFile).performClick()
        assertEquals(server.url + "/img/r1b.png", shadowOf(detail).nextStartedActivity.dataString)
    }

    private fun openForm(productId: String): ProductReviewActivity {
        // Launches the review form for this product id through the productID extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductReviewActivity::class.java).putExtra("productID", productId)
        return Robolectric.buildActivity(ProductReviewActivity::class.java, intent).setup().get()
    }

    /** Fills the review form and taps post; the message of the dialog it shows, if any. */
    private fun post(form: ProductReviewActivity, rating: Float, name: String, email: String, title: String, comment: String): String? {
        form.findViewById<RatingBar>(R.id.ratingBar).rating = rating
        listOf(R.id.name to name, R.id.email to email, R.id.reviewTitleEditText to title, R.id.commentEditText to comment)
            .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        // Both dialog records are reset first, so getLatestAlertDialog stays null unless this tap
        // showed a dialog; a post that passes validation then returns null.
        ShadowDialog.reset()
        ShadowAlertDialog.reset()
        form.findViewById<View>(R.id.ll_view_review_btn).performClick()
        return ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }
    }

    @Test
    fun reviewFormNamesTheFirstFieldThatIsMissing() {
        ProductDetailsActivity.selectedProduct = Product().apply { name = "Beach Towel" }
        val form = openForm("7004")

        // Each call leaves one field wrong, in checking order: all empty, rating, name, email,
        // email format, title, comment. The first failing check names its field.
        assertEquals("Fields can't be empty.", post(form, 0f, "", "", "", ""))
        assertEquals("Please choose a rating.", post(form, 0f, "Eve", "", "", ""))
        assertEquals("Please enter your name.", post(form, 4f, "", "eve@example.com", "Big", "Soft"))
        assertEquals("Please enter your email.", post(form, 4f, "Eve", "", "Big", "Soft"))
        assertEquals("Please enter a valid email.", post(form, 4f, "Eve", "eve@", "Big", "Soft"))
        assertEquals("Please enter a title.", post(form, 4f, "Eve", "eve@example.com", "", "Soft"))
        // A comment of one space counts as missing.
        assertEquals("Please write your review.", post(form, 4f, "Eve", "eve@example.com", "Big", " "))
        // No post that failed validation reached the reviews endpoint.
        assertEquals(0, server.hits("/api/v1/reviews"))
    }

    @Test
    fun aRefusedReviewShowsItsErrorAndTheFormMayBeLeftAtOnce() {
        ProductDetailsActivity.selectedProduct = Product().apply { name = "Gift Card" }
        // The server refuses a review for product 7999, and its error text is shown as the dialog
        // message.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductReviewActivity::class.java).putExtra("productID", "7999")
        val form = Robolectric.buildActivity(ProductReviewActivity::class.java, intent).setup()
        post(form.get(), 4f, "Eve", "eve@example.com", "Nice", "Lovely.")
        until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("No product 7999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // The form is destroyed while the dialog shows. Two seconds of delayed main-looper work
        // then run, and they must finish without error after the screen is gone.
        form.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    @Test
    fun writtenReviewWithAPhotoThanksTheWriterEarnsPointsAndShowsFirstOnThePage() {
        saveStoreConfig()
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))
        val page = openProduct("7004", "Beach Towel")
        val rows = page.findViewById<RecyclerView>(R.id.rvReviews)
        // Product 7004 starts with one review; after the post the list must hold two, with the new
        // one first.
        until { rows.childCount == 1 }
        page.findViewById<View>(R.id.btnWriteReview).performClick()
        // The write button starts the form for a result. The form is built from the productID
        // extra, and the page later gets that same request back.
        val request = shadowOf(page).nextStartedActivityForResult.intent
        val form = openForm(request.getStringExtra("productID")!!)

        // Granting the camera and image permissions up front lets choosing a photo go straight to
        // the capture intent without a permission prompt.
        shadowOf(form.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val photos = form.findViewById<RecyclerView>(R.id.imagesRecyclerView)
        // The form starts with one tile. Tapping it shows a chooser, and its first item starts an
        // activity for a result.
        until { photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val camera = shadowOf(form).nextStartedActivityForResult
        // A 40 by 30 bitmap is returned in the data extra, which adds a second tile.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        until { photos.childCount == 2 }

        // Null means no validation dialog appeared; the form then finishes and shows its thanks as
        // a toast.
        assertEquals(null, post(form, 4f, "Ann", "ann@example.com", "Big", "Covers two people."))
        until { form.isFinishing }
        assertEquals("Thanks for your review!", ShadowToast.getTextOfLatestToast())
        // The POST body's images array carries the one photo as a PNG data URL.
        val sent = JSONObject(server.requests.single { it.method == "POST" && it.path == "/api/v1/reviews" }.body).getJSONArray("images")
        assertEquals(listOf(1, true), listOf(sent.length(), sent.getString(0).startsWith("data:image/png;base64,")))
        // Earning points is a separate request, awaited until the server answers it with 200.
        until { server.requests.any { it.path == "/api/v1/rewards/earn" && it.status == 200 } }
        // The page gets RESULT_CANCELED back, and its list then shows two reviews with the new one
        // on top.
        shadowOf(page).receiveResult(request, Activity.RESULT_CANCELED, null)
        until { rows.childCount == 2 && text(rows.getChildAt(0), R.id.tvCustomerName) == "Ann" }
        assertEquals("Covers two people.", text(rows.getChildAt(0), R.id.tvContent))
    }

    @Test
    fun optionValuesSelectTheVariantWhosePriceShowsAndThatTheSheetOpensWith() {
        ProductDetailsActivity.selectedProduct = Product().apply { name = "Straw Hat" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity::class.java).putExtra("productID", "7003")
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        val options = page.findViewById<LinearLayout>(R.id.llOptions)
        // llOptions holds a label and a value list per option, so 4 children mean two options, and
        // option n's values are child 2n+1; option 1's values are child 3.
        until { options.childCount == 4 }
        fun values(option: Int) = (options.getChildAt(option * 2 + 1) as RecyclerView).apply {
            // Measuring at 600 wide and laying out makes the RecyclerView create its value rows
            // for getChildAt.
            measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 600, measuredHeight)
        }
        // A value counts as selected when its name is drawn in white; the texts of those names
        // give the current selection.
        fun selected(option: Int) = values(option).let { v -> (0 until v.childCount).map { v.getChildAt(it).findViewById<TextView>(R.id.optionName) } }
            .filter { it.currentTextColor == Color.WHITE }.map { it.text.toString() }
        // Opens the variant sheet from the add-to-cart button, reads the sheet's own button, and
        // dismisses the sheet at once so the next call opens a fresh one.
        fun sheetButton(): Button {
            page.findViewById<View>(R.id.btnAddToCart).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = page.supportFragmentManager.findFragmentByTag("productDetail") as VariantsBottomSheetFragment
            return sheet.requireView().findViewById<Button>(R.id.btnAddToCart).also { sheet.dismissNow() }
        }
        until { values(0).childCount == 2 && values(1).childCount == 2 }
        // Each option starts on its first value, S and Natural.
        assertEquals(listOf(listOf("S"), listOf("Natural")), listOf(selected(0), selected(1)))

        values(0).getChildAt(1).performClick()
        until { selected(0) == listOf("M") }
        // With M and Natural chosen, the sheet's button reads out of stock and is disabled.
        assertEquals(listOf(page.getString(R.string.out_of_stock), "false"), sheetButton().let { listOf(it.text.toString(), it.isEnabled.toString()) })
        values(1).getChildAt(1).performClick()
        until { selected(1) == listOf("Black") }
        // M and Black shows a price of 26.0, and the sheet offers Add to cart.
        assertEquals(PriceFormatter.formatPrice(26.0), page.findViewById<TextView>(R.id.tvProductPrice).text.toString())
        assertEquals("Add to cart", sheetButton().text.toString())
    }

    @Test
    fun shareSheetSendsThePhotoWithThePriceTextAndCopiesTheDescription() {
        ProductDetailsActivity.selectedProduct = Product().apply {
            // The description is HTML; the clipboard check below expects it with the tags
            // stripped.
            productID = "7003"; name = "Straw Hat"; extraImages = listOf(Product.Image(server.url + "/img/straw-hat.png")); description = "<p>A wide <b>straw</b> hat.</p>"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity::class.java).putExtra("productID", "7003")
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.btnShare).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("share") as ShareBottomSheet
        // The sheet shows a progress dialog while it prepares the picture; waiting for it to
        // appear and then close makes Share act on a ready picture.
        until { ShadowDialog.getShownDialogs().any { it is ProgressDialog } }
        until { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

        // With the price box ticked at 30 and the description box ticked, the sent text is the
        // price line, and the description goes to the clipboard as plain text.
        sheet.binding.cbChangeSellingPrice.isChecked = true
        sheet.binding.tiChangePrice.setText("30")
        sheet.binding.cbProductDescription.isChecked = true
        sheet.binding.btnShare.performClick()

        val chooser = shadowOf(page).nextStartedActivity
        // The chooser intent wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Selling price " + PriceFormatter.format(30f), send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        assertEquals("image/*", send.type)
        val clipboard = page.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals("A wide straw hat.", clipboard.trim())
    }

    /** Opens the product page of a product with these pictures and its share sheet, once the first picture is done. */
    private fun openShareSheet(vararg images: String): ActivityController<ProductDetailsActivity> {
        ProductDetailsActivity.selectedProduct = Product().apply {
            productID = "7003"; name = "Straw Hat"; extraImages = images.map { Product.Image(server.url + it) }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity::class.java).putExtra("productID", "7003")
        val controller = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
        controller.get().findViewById<View>(R.id.btnShare).performClick()
        awaitSheetProgress()
        return controller
    }

    /** Waits while the share sheet's progress dialog comes and goes. */
    private fun awaitSheetProgress() {
        until { ShadowDialog.getShownDialogs().any { it is ProgressDialog } }
        until { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
    }

    private fun shareSheet(page: ProductDetailsActivity) = page.supportFragmentManager.findFragmentByTag("share") as ShareBottomSheet

    /** Opens the share sheet on these pictures, chooses Multiple, taps Share and gives the intent that went to the chooser. */
    private fun shareMultiple(vararg images: String): Intent {
        val page = openShareSheet(*images).get()
        // Resetting first means the wait below sees only the progress dialog that Multiple mode
        // shows, not the one that already closed.
        ShadowDialog.reset()
        shareSheet(page).binding.rbMultiple.isChecked = true
        awaitSheetProgress()
        shareSheet(page).binding.btnShare.performClick()
        return shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun shareSheetSendsEveryPhotoInMultipleMode() {
        val send = shareMultiple("/img/straw-hat.png", "/img/straw-hat-2.png")
        assertEquals(listOf(Intent.ACTION_SEND_MULTIPLE, "image/*"), listOf(send.action, send.type))
        // Two pictures give two stream URIs in a SEND_MULTIPLE intent.
        assertEquals(2, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun shareSheetClosesItsProgressAndSendsTheOtherPhotosWhenAPhotoFailsToLoad() {
        val send = shareMultiple("/nowhere/straw-hat.png", "/img/straw-hat-2.png")
        // The first url has no picture on the server, so only the second picture's URI is sent.
        assertEquals(1, send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.size)
    }

    @Test
    fun shareSheetSendsThePriceOnlyWhenItsBoxIsTickedAndThePriceReadable() {
        val page = openShareSheet("/img/straw-hat.png").get()
        val sheet = shareSheet(page)
        sheet.binding.cbChangeSellingPrice.isChecked = true
        // 12,50 with a comma is not read as a price, so Share shows a toast and starts no
        // activity.
        sheet.binding.tiChangePrice.setText("12,50")
        sheet.binding.btnShare.performClick()
        assertEquals("please enter the share price", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(page).nextStartedActivity)

        // With a valid 30 entered but the box unticked, the send intent carries no EXTRA_TEXT.
        sheet.binding.tiChangePrice.setText("30")
        sheet.binding.cbChangeSellingPrice.isChecked = false
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.binding.btnShare.performClick()
        val send = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(null, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareSheetIsShownAgainWhenThePageIsRecreated() {
        val controller = openShareSheet("/img/straw-hat.png")
        // After recreation the sheet is found again by its tag on the new activity, and its
        // progress must close before Share still sends a content URI.
        controller.recreate()
        until { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

        shareSheet(controller.get()).binding.btnShare.performClick()
        val send = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }
}
