/*
 * Runs a product review form with a star rating, name, email, title and comment, plus optional
 * photos from the camera or gallery. onViewCreated first builds submitAction and hands it to the
 * loading button, then applies colours and translated hints. Tapping the button validates the
 * form, may redeem loyalty points, encodes the collected bitmaps and sends a SendReviewRequest
 * through ReviewViewModel. The result callbacks either close the activity after a thank-you toast
 * or show an error dialog and reset the button. The images list, selectedIndex and the two
 * permission flags are shared between the adapter callbacks, the activity-result launchers and the
 * submit path.
 */
package com.qualaro.robin.kotlin.ui.productreview.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.ProductDetailsActivity
import com.qualaro.robin.kotlin.MyApplicationKt
import com.qualaro.robin.kotlin.customWidget.CustomTextInputEditText
import com.qualaro.robin.kotlin.customWidget.CustomTextInputLayout
import com.qualaro.robin.kotlin.customWidget.RobinLoadingButton
import com.qualaro.robin.kotlin.data.model.response.ErrorResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewResponse
import com.qualaro.widget.other.FontTextView
import co.tapcart.app.id_LQlxpVYk5f.R
import adapter.ImageAdapter
import app.common.AppHelper
import dialogs.ErrorDialog
import factory.AppViewModelFactory
import app.config.LogLevel
import app.checkout.SendReviewRequest
import analytics.EventSource
import translations.AlertTranslationKeys
import translation.OptionTranslationKeys
import translation.ReviewTranslationKeys
import utils.TranslationUtils
import utils.ViewUtils
import app.viewmodel.ReviewViewModel
import retrofit2.HttpException
import java.io.ByteArrayOutputStream

/**
 * Registers itself as an observer of its own lifecycle in onCreate; every other step runs through
 * view lookups made on demand with requireView, so most methods need the view to exist.
 */
class
ProductReviewFragmentKt : Fragment(), LifecycleObserver  {

    // Built lazily on first use rather than at construction, because requireContext throws until
    // the fragment is attached; the factory receives that context.
    private val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(requireContext())).get(ReviewViewModel::class.java)
    }
    // Filled only when the host activity's intent carries a "productID" extra; if it is never set,
    // reading it in submitReview throws, and that method's catch resets the button and logs the
    // exception.
    lateinit var productID: String
    // Must be assigned by setupSubmitAction before setupSubmitButton runs, since the latter
    // dereferences it with !! to wire the button click.
    private var submitAction: (() -> Unit)? = null


    // Set from the permission launcher's result map and kept between requests, so a grant from an
    // earlier request still counts when a later request returns only the other permission.
    private var cameraGranted = false
    private var storageGranted = false
    private var imageAdapter: ImageAdapter? = null
    // Slot tapped in the image strip; addImage reads it to choose between replacing an existing
    // bitmap and appending a new one.
    private var selectedIndex = 0
    private var selectedHolder: ImageAdapter.ViewHolder? = null
    // Index 0 is always the camera and index 1 the image-read permission, which is
    // READ_MEDIA_IMAGES on API 33 and later and READ_EXTERNAL_STORAGE before that;
    // requestOrShowImageOptions relies on this order.
    private val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
        )
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
    // Bitmaps in slot order; the adapter shows this list, addImage and the delete callback change
    // it, and submitReview encodes it in the same order.
    val images: MutableList<Bitmap> = mutableListOf()
    // Registered as a property initializer so registration happens while the fragment is being
    // constructed, before it is created, as the Activity Result API requires; code 1 selects the
    // camera branch in handleImageResult.
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleImageResult(1, result)
    }
    // Code 2 selects the gallery branch, which reads a content URI instead of an inline bitmap.
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleImageResult(2, result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
    }

    // setupViews must run before applyThemeAndHints, because the latter replaces the button's
    // normal text that setupSubmitButton sets. Any exception is only printed, so the screen may
    // show partly configured.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setupViews()
            applyThemeAndHints()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_review_kt, container, false)
    }

    // Fills and wires the form once the view exists; each findViewById call goes through
    // requireView, which throws if the view is gone.
    private fun setupViews() {
        try {
            // Order matters: the action has to exist before the button is given it.
            setupSubmitAction()
            setupSubmitButton()

            if (requireActivity().intent.hasExtra("productID")) {
                productID = requireActivity().intent.getStringExtra("productID")!!
            }

            requireView().findViewById<FontTextView>(R.id.ratingDisplay).typeface = AppConstants.TYPEFACE_DEFAULT


            requireView().findViewById<CustomTextInputEditText>(R.id.commentEditText).setText(((requireView().findViewById<AppCompatEditText>(R.id.commentEditText)).text.toString()))
            // The upload note is shown only when image reviews are enabled, using the translated
            // text with the string resource as fallback and capped at three lines.
            if (AppConfig.writeReviewImageEnabled) {
                requireView().findViewById<FontTextView>(R.id.uploadImagenote).visibility = View.VISIBLE
                requireView().findViewById<FontTextView>(R.id.uploadImagenote).text = TranslationUtils.fetchTranslation(OptionTranslationKeys.noteUploadImageKey(), resources.getString(R.string.note_upload_image))
                requireView().findViewById<FontTextView>(R.id.uploadImagenote).maxLines = 3

            }
            try {
                // For a signed-in user the name and email inputs are hidden but still filled from
                // the session, so validateForm's blank checks pass and submitReview sends those
                // values.
                if (UserSession.getCurrentUser() != null) {
                    requireView().findViewById<CustomTextInputLayout>(R.id.nameEditText).visibility = View.GONE
                    requireView().findViewById<CustomTextInputLayout>(R.id.emailEditText).visibility = View.GONE
                    requireView().findViewById<CustomTextInputEditText>(R.id.name).setText(UserSession.getCurrentUser().name)
                    requireView().findViewById<CustomTextInputEditText>(R.id.email).setText(UserSession.getCurrentUser().email)

                } else {
                    requireView().findViewById<CustomTextInputLayout>(R.id.nameEditText).visibility = View.VISIBLE
                    requireView().findViewById<CustomTextInputLayout>(R.id.emailEditText).visibility = View.VISIBLE
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            // Ensure null and empty checks
            if (!AppConstants.REVIEW_STAR_COLOR.isNullOrEmpty()) {
                // Color.parseColor throws on a malformed value; catching it here keeps a bad star
                // colour from stopping the rest of the setup.
                try {
                    requireView().findViewById<RatingBar>(R.id.ratingBar)
                        .setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.REVIEW_STAR_COLOR)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The display text becomes the rating submitted later, for example "4.0" after four
            // stars are picked.
            requireView().findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
                requireView().findViewById<FontTextView>(R.id.ratingDisplay).setText(rating.toString())
                ratingBar.stepSize = 1.0f
                // Once the user touches the bar, a value under one star is lifted to 1.0, so a
                // rating of 0 remains only while the bar was never set; validateForm relies on
                // this.
                if (rating < 1.0f) ratingBar.rating = 1.0f
            }
            // With image reviews disabled the strip is hidden and imageAdapter stays null, so
            // every imageAdapter?. call elsewhere does nothing.
            if (AppConfig.writeReviewImageEnabled) {
                requireView().findViewById<RecyclerView>(R.id.imagesRecyclerView).visibility = View.VISIBLE
                // The first callback records the tapped slot and opens the picker flow; the second
                // removes the bitmap at that position and pushes the shorter list back to the
                // adapter.
                imageAdapter = ImageAdapter(requireContext(),
                    { position, holder ->
                        selectedIndex = position
                        selectedHolder = holder
                        // The picker opens only while at most four images are held; for example,
                        // with five images a tap changes selectedIndex but shows no dialog.
                        if (images.size <= 4) {
                            requestOrShowImageOptions()
                        }
                    },
                    { position ->
                        images.removeAt(position)
                        // Emptying the list hides the add button again; handleImageResult turns it
                        // back on after each accepted image.
                        if (images.size == 0) {
                            imageAdapter?.setAddButtonVisible(false)
                        }
                        imageAdapter?.updateImages(images)
                    }
                )
                // The constructor's reverse flag is overridden on the next line, so the final
                // layout is horizontal and not reversed.
                val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, true)
                layoutManager.reverseLayout = false
                requireView().findViewById<RecyclerView>(R.id.imagesRecyclerView).layoutManager = layoutManager
                requireView().findViewById<RecyclerView>(R.id.imagesRecyclerView).adapter = imageAdapter
            }else{
                requireView().findViewById<RecyclerView>(R.id.imagesRecyclerView).visibility = View.GONE
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    // Handles results from both launchers; a cancelled result is ignored, and any failure, such as
    // missing extras, a null cursor or an absent size column, ends up in the catch without adding
    // an image.
    private fun handleImageResult(requestCode: Int, result: ActivityResult) {
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data

                val bitmap: Bitmap
                // The camera returns its bitmap under the "data" extra; its size here is the
                // bitmap's pixel memory in KB. For example, 300x400 at four bytes per pixel is
                // 480000 bytes, or 468 KB, which is accepted.
                if (requestCode == 1) {
                    bitmap = data?.extras?.get("data") as Bitmap
                    val size = bitmap.byteCount / 1024
                    if (size < 2048) {
                        addImage(bitmap)
                        imageAdapter?.setAddButtonVisible(true)
                        imageAdapter?.updateImages(images)
                    } else {
                        showUploadImageAlert()
                    }
                } else if (requestCode == 2) {
                    // The gallery branch measures the file through the provider's
                    // OpenableColumns.SIZE column before decoding it.
                    val imageUri = data?.data!!

                    val cursor: Cursor? = context?.contentResolver?.query(
                        imageUri,
                        null,
                        null,
                        null,
                        null
                    )
                    // The cursor is closed by use, also when reading it or decoding throws.
                    cursor!!.use {
                        // A provider without this column yields -1, and the getLong call that
                        // follows then throws into the outer catch.
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        cursor.moveToFirst()

                        // Size in KB
                        val size = cursor.getLong(sizeIndex) / 1024
                        // The limit is 2048 KB of file size: a 3 MB file is 3072 KB and triggers
                        // the alert, while 1.5 MB is 1536 KB and is decoded.
                        if (size < 2048L) {
                            // The stream is closed by use once BitmapFactory has decoded the
                            // full-size image.
                            bitmap = requireContext().contentResolver.openInputStream(imageUri)!!.use { BitmapFactory.decodeStream(it) }
                            addImage(bitmap)
                            imageAdapter?.setAddButtonVisible(true)
                            imageAdapter?.updateImages(images)
                        } else {
                            showUploadImageAlert()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Builds the click action used by the loading button: validate, then optionally redeem points,
    // then submit; an invalid form cancels the button's state.
    private fun setupSubmitAction() {
        try {
            submitAction = {
                if (validateForm()) {
                    // Points are requested before the review is sent, without waiting for either
                    // call, so the redemption does not depend on the review's outcome.
                    if (UserSession.getCurrentUser() != null && AppConfig.loyaltyProgramEnabled) {
                        redeemReviewPoints()
                    }
                    submitReview()
                } else {
                    requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).cancel()
                }
            }
        }catch (e: Exception) {
            MyApplicationKt.errorLogger.logException(e, true)
            e.printStackTrace()
        }
    }

    // Gives the button its click action and its fixed look: an 800 ms animation, done and close
    // icons, white colour and the post title.
    private fun setupSubmitButton() {
        try {
            requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).robinLoadingButtonClick = submitAction!!
            // A configured hex text colour is used when present; otherwise the white colour
            // resource is passed to setTextColor.
            if (AppConstants.PRIMARY_BUTTON_TEXT_COLOR.isNotEmpty()) {
                requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).setAnimatorDuration(800)
                    .setDoneIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_done))!!
                    .setFailureIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close))
                    .setNormalText(resources.getString(R.string.post_button_title))
                    .setColor(Color.WHITE)
                    .setTextColorHex(AppConstants.PRIMARY_BUTTON_TEXT_COLOR)
            } else {
                requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).setAnimatorDuration(800)
                    .setDoneIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_done))!!
                    .setFailureIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close))
                    .setNormalText(resources.getString(R.string.post_button_title))
                    .setColor(Color.WHITE)
                    .setTextColor(R.color.white)
            }
        }catch (e: Exception) {
            MyApplicationKt.errorLogger.logException(e, true)
            e.printStackTrace()
        }
    }

    // Tints the four input boxes and their hints with ACCENT_COLOR and sets translated hints. A
    // malformed colour makes parseColor throw, and the shared catch then skips every later line,
    // hints and button text included.
    private fun applyThemeAndHints() {
        try {
            requireView().findViewById<CustomTextInputLayout>(R.id.nameEditText).setBoxStrokeColor(Color.parseColor(AppConstants.ACCENT_COLOR))
            requireView().findViewById<CustomTextInputLayout>(R.id.emailEditText).setBoxStrokeColor(Color.parseColor(AppConstants.ACCENT_COLOR))
            requireView().findViewById<CustomTextInputLayout>(R.id.reviewTitleEditCard).setBoxStrokeColor(Color.parseColor(AppConstants.ACCENT_COLOR))
            requireView().findViewById<CustomTextInputLayout>(R.id.commentEditCard).setBoxStrokeColor(Color.parseColor(AppConstants.ACCENT_COLOR))
            requireView().findViewById<CustomTextInputLayout>(R.id.nameEditText).setHintTextColor(ColorStateList.valueOf(Color.parseColor(AppConstants.ACCENT_COLOR)))
            requireView().findViewById<CustomTextInputLayout>(R.id.emailEditText).setHintTextColor(ColorStateList.valueOf(Color.parseColor(AppConstants.ACCENT_COLOR)))
            requireView().findViewById<CustomTextInputLayout>(R.id.reviewTitleEditCard).setHintTextColor(ColorStateList.valueOf(Color.parseColor(AppConstants.ACCENT_COLOR)))
            requireView().findViewById<CustomTextInputLayout>(R.id.commentEditCard).setHintTextColor(ColorStateList.valueOf(Color.parseColor(AppConstants.ACCENT_COLOR)))

            requireView().findViewById<CustomTextInputLayout>(R.id.nameEditText).hint = TranslationUtils.fetchTranslation(ReviewTranslationKeys.nameKey(), resources.getString(R.string.review_name))
            requireView().findViewById<CustomTextInputLayout>(R.id.emailEditText).hint = TranslationUtils.fetchTranslation(ReviewTranslationKeys.emailKey(), resources.getString(R.string.email_text))
            requireView().findViewById<CustomTextInputLayout>(R.id.reviewTitleEditCard).hint = TranslationUtils.fetchTranslation(ReviewTranslationKeys.titleKey(), resources.getString(R.string.review_title))
            requireView().findViewById<CustomTextInputLayout>(R.id.commentEditCard).hint = TranslationUtils.fetchTranslation(ReviewTranslationKeys.descriptionKey(), resources.getString(R.string.review_description))
            // Replaces the resource title set in setupSubmitButton with its translation, which is
            // why this method runs after setupViews.
            requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).setNormalText(TranslationUtils.fetchTranslation(ReviewTranslationKeys.postButtonKey(), resources.getString(R.string.post_button_title)))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Starts the button's loading state, then sends every field as it currently reads on screen;
    // the two callbacks end the request either way.
    private fun submitReview() {
        try {
            requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).start()
            // Each bitmap becomes a PNG data URI after encodeToBase64 scales it, for example
            // "data:image/png;base64,iVBOR..." for each slot in order.
            val base64Images: MutableList<String> = ArrayList()
            if (images.size > 0) {
                for (image in images) {
                    base64Images.add("data:image/png;base64,${encodeToBase64(image)}")
                }
            }
            reviewViewModel.submitReview(
                SendReviewRequest(
                    AppConstants.APP_ID,
                    requireView().findViewById<CustomTextInputEditText>(R.id.name).text.toString(),
                    requireView().findViewById<CustomTextInputEditText>(R.id.email).text.toString(),
                    productID,
                    requireView().findViewById<FontTextView>(R.id.ratingDisplay).text.toString(),
                    requireView().findViewById<CustomTextInputEditText>(R.id.reviewTitleEditText).text.toString(),
                    requireView().findViewById<CustomTextInputEditText>(R.id.commentEditText).text.toString(),
                    ProductDetailsActivity.selectedProduct.name,
                    base64Images
                ), { response ->
                    handleSubmitResponse(response)
                }, { error ->
                    AppHelper.helpers.logIntegrationEvent(  AppConstants.AnalyticsParam.REVIEWS.key,
                        AppConstants.EMPTY_STRING, 0, true,
                        error.message.toString(), AppConstants.EMPTY_STRING,
                        AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING,
                        AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER)

                    // The error path logs an integration event first, then resets the button and
                    // picks a message for the dialog.
                    val gson = Gson()
                    val type = object : TypeToken<ErrorResponse>() {}.type
                    var errorResponse: ErrorResponse? = null
                    resetButtonDelayed()
                    var finalMessage: String? = null

                    if (error is HttpException) {

                        // For HTTP failures the error body is parsed as an ErrorResponse; a
                        // missing body leaves errorResponse null.
                        errorResponse = gson.fromJson(
                            error.response()?.errorBody()?.charStream(),
                            type
                        )
                        // A translate key in the body is looked up with the generic review error
                        // as fallback; without a key, the body's message text is used instead.
                        finalMessage = errorResponse?.messageTranslateKey?.let {
                            TranslationUtils.fetchTranslation(it, resources.getString(R.string.review_error))
                        }
                        if( finalMessage == null){
                            finalMessage = errorResponse?.message.toString()
                        }
                    }else{
                        // Non-HTTP failures, such as network errors, always show the generic
                        // review error string.
                        finalMessage = resources.getString(R.string.review_error)
                    }
                    ErrorDialog().show(
                        activity,
                        resources.getString(R.string.title_message_text),
                        finalMessage,
                        true
                    )

                }
            )
        }catch (e:Exception){
            resetButtonDelayed()
            MyApplicationKt.errorLogger.logException(e, true)
        }
    }

    // Called with the parsed server reply; only a status of exactly "success" counts as accepted.
    private fun handleSubmitResponse(response: ReviewResponse) {
        if (response.status == "success") {
            requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn).success()
            ViewUtils.showToast(activity,
                TranslationUtils.fetchTranslation(OptionTranslationKeys.thanksForReviewKey(), resources.getString(R.string.thanks_for_review))
            )
            // Closing the host activity ends the screen, so the button is never reset on success.
            requireActivity().finish()
        } else {
            resetButtonDelayed()
            // A missing key is passed as an empty string, leaving the fallback to
            // TranslationUtils; only when that returns null is the raw message shown.
            var finalMessage = TranslationUtils.fetchTranslation(response.message_translate_key.orEmpty(), resources.getString(R.string.review_error))
            if(finalMessage == null){
                finalMessage = response.message.toString()
            }
            ErrorDialog().show(
                activity,
                resources.getString(R.string.title_message_text),
                finalMessage,
                true
            )
            // The same message shown to the user is sent to the error tracker at ERROR level.
            AppHelper.helpers.logIntegrationEvent(  AppConstants.AnalyticsParam.REVIEWS.key,
                AppConstants.EMPTY_STRING, 0, true,
                finalMessage, AppConstants.EMPTY_STRING,
                AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING,
                AppConstants.EMPTY_STRING, LogLevel.ERROR, EventSource.ERROR_TRACKER)
        }
    }

    // Stops the button now and resets it after a second
    private fun resetButtonDelayed() {
        try {
            (requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn)).stop()
            // The posted reset runs only while the view is still there; a screen left within the
            // second has none to reset.
            Handler(Looper.getMainLooper()).postDelayed({ if (view != null) resetButtonState() }, 1000)
        }catch (e:Exception){
            MyApplicationKt.errorLogger.logException(e, true)
            e.printStackTrace()
        }
    }

    // Clears the failure icon with a transparent drawable before reset, so the restored button
    // shows no close mark; called through the delayed post in resetButtonDelayed.
    private fun resetButtonState() {
        (requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn)).setFailureIcon(requireContext().getDrawable(R.color.transparent))
        (requireView().findViewById<RobinLoadingButton>(R.id.ll_view_review_btn)).reset()
    }


    // Checks run in a fixed order and stop at the first failure with a single dialog: the
    // all-empty case, rating, name, blank email, email format, title and comment.
    private fun validateForm(): Boolean {
        try {
            // Nothing filled in at all
            if (requireView().findViewById<RatingBar>(R.id.ratingBar).rating == 0f) {
                // With no rating and all four text fields blank, one combined message replaces the
                // separate rating message.
                if (requireView().findViewById<CustomTextInputEditText>(R.id.name).text.toString().isBlank()
                    && requireView().findViewById<CustomTextInputEditText>(R.id.email).text.toString().isBlank()
                    && requireView().findViewById<CustomTextInputEditText>(R.id.reviewTitleEditText).text.toString().isBlank()
                    && requireView().findViewById<CustomTextInputEditText>(R.id.commentEditText).text.toString().isBlank()
                ) {
                    val title = TranslationUtils.fetchTranslation(
                        ReviewTranslationKeys.titleMessageKey(),
                        resources.getString(R.string.title_message_text)
                    )

                    val message = TranslationUtils.fetchTranslation(
                        ReviewTranslationKeys.fieldsEmptyKey(),
                        resources.getString(R.string.fields_cant_empty_text)
                    )

                    errorDialog.showMessage(activity, title, message)
                    return false
                }
            }

            // Ensure rating is selected
            if (requireView().findViewById<RatingBar>(R.id.ratingBar).rating == 0f) {
                val title = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleMessageKey(),
                    resources.getString(R.string.title_message_text)
                )
                val message = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.ratingsEmptyKey(),
                    resources.getString(R.string.ratings_cant_empty_text)
                )
                errorDialog.showMessage(activity, title, message)
                return false
            }

            // Validate name field
            if (requireView().findViewById<CustomTextInputEditText>(R.id.name).text.toString().isBlank()) {
                val title = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleMessageKey(),
                    resources.getString(R.string.title_message_text)
                )
                val message = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.nameForReviewKey(),
                    resources.getString(R.string.name_for_review)
                )
                errorDialog.showMessage(activity, title, message)
                return false
            }

            // Validate email field
            if (requireView().findViewById<CustomTextInputEditText>(R.id.email).text.toString().isBlank()) {
                val title = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleMessageKey(),
                    resources.getString(R.string.title_message_text)
                )
                val message = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.emailForReviewKey(),
                    resources.getString(R.string.email_for_review)
                )
                errorDialog.showMessage(activity, title, message)
                return false
            }
            // Format checking is left to ViewUtils.isValidEmail and runs only after the blank
            // check has passed.
            if (!ViewUtils.isValidEmail(
                    requireView().findViewById<CustomTextInputEditText>(R.id.email).text.toString()
                )
            ) {
                val title = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleMessageKey(),
                    resources.getString(R.string.title_message_text)
                )
                val message = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.validEmailForReviewKey(),
                    resources.getString(R.string.validemail_for_review)
                )
                errorDialog.showMessage(activity, title, message)
                return false
            }

            // Validate title field
            if (requireView().findViewById<CustomTextInputEditText>(R.id.reviewTitleEditText).text.toString().isBlank()) {
                val title = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleMessageKey(),
                    resources.getString(R.string.title_message_text)
                )
                val message = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleForReviewKey(),
                    resources.getString(R.string.title_for_review)
                )
                errorDialog.showMessage(activity, title, message)
                return false
            }

            // Validate comment field
            if (requireView().findViewById<CustomTextInputEditText>(R.id.commentEditText).text.toString().isBlank()) {
                val title = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.titleMessageKey(),
                    resources.getString(R.string.title_message_text)
                )
                val message = TranslationUtils.fetchTranslation(
                    ReviewTranslationKeys.enterCommentKey(),
                    resources.getString(R.string.enter_comment_text)
                )
                errorDialog.showMessage(activity, title, message)
                return false
            }
        }catch (e: Exception) {
            MyApplicationKt.errorLogger.logException(e, true)
            e.printStackTrace()
        }
        return true
    }

    // Each read creates a new ErrorDialog, so no dialog instance is kept by the fragment.
    private val errorDialog: ErrorDialog
        get() = ErrorDialog()

    // Shown when a camera bitmap or gallery file reaches the 2048 KB limit in handleImageResult.
    fun showUploadImageAlert() {
        errorDialog.show(
            activity,
            resources.getString(R.string.title_message_text),
            TranslationUtils.fetchTranslation(OptionTranslationKeys.alertUploadImageKey(), resources.getString(R.string.alert_upload_image)),
            false
        )
    }

    // Below API 23 permissions are granted at install, so the chooser opens at once; otherwise
    // both entries of permissions must already be granted, or they are requested first.
    private fun requestOrShowImageOptions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isPermissionGranted(permissions[0]) && isPermissionGranted(permissions[1])) {
                    showImageSourceDialog()
                } else {
                    requestImagePermissions()
                }
            } else {
                showImageSourceDialog()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // Registered at construction like the other launchers; the map holds only the permissions
    // requested, and both image-read permissions update the same storage flag.
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        result.forEach { (permission, isGranted) ->
            when (permission) {
                Manifest.permission.CAMERA -> cameraGranted = isGranted
                Manifest.permission.READ_EXTERNAL_STORAGE -> storageGranted = isGranted
                Manifest.permission.READ_MEDIA_IMAGES -> storageGranted = isGranted
            }
        }

        // The chooser opens only when both flags are true; otherwise a long toast explains the
        // missing permission.
        if (cameraGranted && storageGranted) {
            showImageSourceDialog()
        } else {
            Toast.makeText(requireContext(),getString(R.string.str_live_video_permission), Toast.LENGTH_LONG).show()
        }
    }

    // Wraps ContextCompat.checkSelfPermission; any status other than PERMISSION_GRANTED returns
    // false.
    private fun isPermissionGranted(permission: String): Boolean {
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                )  != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        } catch (e: Exception) {
            MyApplicationKt.errorLogger.logException(e, true)
            e.printStackTrace()
        }
        return true
    }

    // Requests both entries at once; the answer arrives in permissionLauncher's callback.
    private fun requestImagePermissions() {
        permissionLauncher.launch(permissions)
    }

    // Builds a two-item chooser with translated labels whose item order maps to the launchers
    // below, and a cancel button.
    private fun showImageSourceDialog() {
        try {
            val options = arrayOf<CharSequence>(TranslationUtils.fetchTranslation(ReviewTranslationKeys.takePhotoKey(),
                resources.getString(R.string.take_photo)),
                TranslationUtils.fetchTranslation(ReviewTranslationKeys.chooseFromGalleryKey(),
                resources.getString(R.string.choose_from_gallery)))
            val builder = AlertDialog.Builder(requireContext())
            var dialog: AlertDialog? = null
            builder.setTitle(TranslationUtils.fetchTranslation(ReviewTranslationKeys.addPhotoKey(),
                resources.getString(R.string.add_photo)))
            // Item 0 is the camera, item 1 the gallery
            builder.setItems(options) { _, item ->
                if (item == 0) {
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    cameraLauncher.launch(takePictureIntent)
                } else if (item == 1) {
                    val pickPhotoIntent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryLauncher.launch(pickPhotoIntent)
                }
            }

            builder.setPositiveButton(TranslationUtils.fetchTranslation(AlertTranslationKeys.cancelButtonKey(),
                resources.getString(R.string.cancel_button_title))) { _, _ -> dialog?.dismiss() }
            dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Replaces the image at the tapped slot if there is one, otherwise appends
    private fun addImage(bitmap: Bitmap) {
        try {
            // With one image, slot 0 replaces it and any other slot appends. With two images and
            // selectedIndex 1, images[1] is replaced, while selectedIndex 2 appends a third.
            if (images.size == 1) {
                if (selectedIndex == 0) {
                    images[0] = bitmap
                } else {
                    images.add(bitmap)
                }
            } else if (images.size == 2) {
                when (selectedIndex) {
                    0 -> images[0] = bitmap
                    1 -> images[1] = bitmap
                    else -> images.add(bitmap)
                }
            } else if (images.size == 3) {
                when (selectedIndex) {
                    0 -> images[0] = bitmap
                    1 -> images[1] = bitmap
                    2 -> images[2] = bitmap
                    else -> images.add(bitmap)
                }
            } else {
                // An empty list, or one with four or more images, always appends whatever slot was
                // tapped.
                images.add(bitmap)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // Scales every image to exactly 300x400, whatever its aspect ratio, and writes it as PNG,
    // where the quality value has no effect. Base64.DEFAULT also inserts line breaks into the
    // output.
    fun encodeToBase64(image: Bitmap): String {
        return (Bitmap.createScaledBitmap(image, 300, 400, true)).let { bmp ->
            ByteArrayOutputStream().use { out ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
            }
        }
    }

    // Sends the user's email with the "leave_review" action; both callbacks are empty, so the
    // result is not shown, and only exceptions thrown while making the call are logged.
    private fun redeemReviewPoints() {
        try {
            reviewViewModel.redeemPoints(UserSession.getCurrentUser().email, "leave_review", { }, { })
        } catch (e: Exception) {
            MyApplicationKt.errorLogger.logException(e, true)
        }
    }

    // Adds nothing beyond the base class behaviour.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
