/*
 * A bottom sheet that shares a product's pictures, with an optional selling price, through the
 * system chooser, and can copy the product description to the clipboard. The picture URLs and the
 * HTML description travel in the fragment arguments and are read back on demand. initUI builds one
 * share intent for the sheet, and the Single/Multiple choice fills it. It does this by downloading
 * pictures in coroutines, saving them through AppHelper and setting the intent's action and
 * streams. The share button then adds the price text, picks the MIME type from whether a stream is
 * attached, and opens the chooser. The radio and description listeners show a progress dialog; it
 * is closed by the download coroutines or by a delayed handler.
 */
package com.qualaro.robin.kotlin.integration.sharebottomsheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import app.binding.ShareBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL
import app.common.ColorValidator
import app.common.AppHelper
import utils.PriceFormatter
import utils.TranslationUtils
import utils.ViewUtils

class ShareBottomSheet() : BottomSheetDialogFragment() {

    // The pictures and the description are kept in the arguments, so the sheet the framework
    // recreates after a rotation or a process restore has them too.
    constructor(imageArray: ArrayList<Product.Image>, finalDescriptionHTML: String) : this() {
        // Only the URLs are stored, so the images rebuilt from the arguments carry nothing but
        // their URL.
        arguments = bundleOf("images" to ArrayList(imageArray.map { it.url }), "description" to finalDescriptionHTML)
    }

    /**
     * Each read builds a new list from the arguments, and a missing key gives an empty list.
     * requireArguments still throws if the sheet has no arguments at all.
     */
    private val imageArray get() = requireArguments().getStringArrayList("images").orEmpty().map { Product.Image(it) }
    private val finalDescriptionHTML get() = requireArguments().getString("description").orEmpty()

    /**
     * Set in onCreateView; any use before that throws because the property is still uninitialized.
     */
    lateinit var binding: ShareBottomSheetBinding
    private var sharePriceVisible = false
    private var clipboardText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is built, for the sheet theme
        // to apply.
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ShareBottomSheetBinding.inflate(inflater, container, false)
        // Only the exact code "ar" switches to right-to-left; every other language gets
        // left-to-right.
        if (TranslationUtils.getSelectedLanguage().equals("ar")) {
            binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI depends on binding, which onCreateView has already set by this point.
        initUI()
    }

    /**
     * Downloads every image on Dispatchers.IO, saves it and attaches the resulting URIs
     * as streams to the given intent.
     */
    private fun attachMultipleImages(intent: Intent) {
        // The list is local to this call, so each call builds its own set of URIs.
        val imageUriList = ArrayList<Uri>()
        lifecycleScope.launch {
            try {
                // The list is cleared at the start of every run, so each run starts from an empty
                // list. Images that fail to load or save are skipped, not added.
                imageUriList.clear()
                imageArray.forEach {
                    // Images are fetched one after another. Only the download runs on the IO
                    // dispatcher; saving continues on the main dispatcher.
                    val bitmap = withContext(Dispatchers.IO) {
                        try {
                            BitmapFactory.decodeStream(URL(it.url).openStream())
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // Example: with three URLs where the second fails to decode, two URIs are
                    // collected. If the fragment has no context, no image is saved.
                    context?.let { bitmap?.let { it1 ->
                        AppHelper.saveBitmapToGallery(
                            it,
                            it1)
                    } }?.let { it2 -> imageUriList.add(it2) }
                }
                // The dialog is closed once the loop ends, even when no URI was collected.
                AppHelper.hideProgressDialog()
                // This mutates the intent that initUI shares with the share button, so a later tap
                // sees these streams.
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    imageUriList
                )
            }catch(e: Exception){
                AppHelper.hideProgressDialog()
                e.printStackTrace()
            }
        }
    }

    /**
     * Downloads the first image on Dispatchers.IO, saves it and attaches it to the intent.
     */
    private fun attachSingleImage(intent: Intent) {
        lifecycleScope.launch {
            try {
                var imageUri: Uri? = null
                val bitmap = withContext(Dispatchers.IO) {
                    // This throws when imageArray is empty; the catch below closes the progress
                    // dialog.
                    BitmapFactory.decodeStream(URL(imageArray[0].url).openStream())
                }
                // If the fragment has no context, imageUri stays null and a null stream extra is
                // put below.
                bitmap.let { context?.let { it1 -> AppHelper.saveBitmapToGallery(it1, it) } }
                    ?.let { imageUri = it }

                AppHelper.hideProgressDialog()
                // Resets the action to ACTION_SEND, replacing ACTION_SEND_MULTIPLE from an earlier
                // Multiple choice on the same intent.
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            }catch (e: Exception){
                AppHelper.hideProgressDialog()
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles sharing text content via the intent.
     * Adds the share price text when a price was entered.
     */
    private fun shareText(intent: Intent) {
        // It stays empty unless a price is added, and the check before launching relies on that.
        var str = AppConstants.EMPTY_STRING
        // The price text is added only while its box is ticked; a blank field or input that is
        // not a number adds none, so the share price is asked for below.
        val price = binding.tiChangePrice.text.toString().toFloatOrNull()
        // Example: with the box ticked and "12.5" typed, str becomes the translated "Selling
        // price" followed by the formatted 12.5.
        if (binding.cbChangeSellingPrice.isChecked && price != null) {
            str = "${
                TranslationUtils.fetchTranslation(
                    "share_selling_price",
                    "Selling price"
                )
            } ${PriceFormatter.format(price)}"
            intent.putExtra(Intent.EXTRA_TEXT, str)
        }
        // If no image was attached yet, or the single download failed before putting a stream, the
        // text/plain type is used.
        intent.setType(if (intent.hasExtra(Intent.EXTRA_STREAM)) "image/*" else "text/plain")
        val shareIntent =
            Intent.createChooser(intent, resources.getString(R.string.share_via_text))
        val priceText =
            TranslationUtils.fetchTranslation(
                "generic_alert_share_price_description",
                "please enter the share price"
            )

        // Launch share intent if valid, else ask for a share price.
        if (binding.cbChangeSellingPrice.isChecked && str.isEmpty()) {
            // The sheet stays open here, so the user can type a price and tap again.
            ViewUtils.showToast(context, priceText)
        } else {
            startActivity(shareIntent)
            dismiss()
        }
    }

    /**
     * Applies translated labels and text to various UI components.
     */
    private fun applyLabels() {
        binding.apply {
            // The title and the button use the same translation key; only the title is uppercased.
            tvShare.text = TranslationUtils.fetchTranslation("share_button_text", "Share")
                .uppercase()
            btnShare.text = TranslationUtils.fetchTranslation("share_button_text", "Share")
            context?.let {
                btnShare.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    )
                )
            }
            tvSendPhotos.text =
                TranslationUtils.fetchTranslation("share_send_photos", "Send Photos")
            // The fallback here comes from string resources, not from a literal.
            cbChangeSellingPrice.text = TranslationUtils.fetchTranslation(
                "share_change_selling_price",
                getString(R.string.change_selling_price)
            )
            cbProductDescription.text = TranslationUtils.fetchTranslation(
                "share_copy_description",
                getString(R.string.copy_description)
            )
            rbSingle.text = TranslationUtils.fetchTranslation("share_label_single", "Single")
            rbMultiple.text = TranslationUtils.fetchTranslation("share_label_multiple", "Multiple")
            tiChangePrice.hint =
                TranslationUtils.fetchTranslation("share_enter_share_price", "Enter Share Price")
            tiChangePrice.typeface = AppConstants.TYPEFACE_DEFAULT
        }
    }

    /**
     * Initializes UI components, sets listeners, colors, and default state.
     */
    private fun initUI() {
        binding.apply {
            applyLabels()

            // Ticking the box shows the price field, and unticking hides it.
            cbChangeSellingPrice.setOnCheckedChangeListener { _, isChecked ->
                tiChangePrice.visibility = if (isChecked) View.VISIBLE else View.GONE
                sharePriceVisible = isChecked
            }
            if (ColorValidator.isValidColor(AppConstants.BUY_BUTTON_COLOR)) {
                // The cast requires the button's background to be a GradientDrawable.
                val mDrawable = btnShare.background as GradientDrawable
                mDrawable.setColor(Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                // Text colour follows the button colour for contrast: white on a dark fill, the
                // primary text colour otherwise.
                if (AppHelper.isColorDark(AppConstants.BUY_BUTTON_COLOR)) {
                    context?.let { it1 ->
                        ContextCompat.getColor(
                            it1,
                            R.color.white
                        )
                    }?.let { btnShare.setTextColor(it) }
                } else {
                    context?.let { it1 ->
                        ContextCompat.getColor(
                            it1,
                            R.color.primary_text_color
                        )
                    }?.let { btnShare.setTextColor(it) }
                }
            }
        }
        activity?.let { activity ->
            val shareIntent = Intent()
            try {
                shareIntent.apply {
                    action = Intent.ACTION_SEND
                    // Lets the receiving app read the content URIs put as streams.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "image/*"
                    // Each change shows the progress dialog and starts a download. The attach
                    // functions close the dialog when their own coroutine ends.
                    binding.rbLayout.setOnCheckedChangeListener { group, checkedId ->
                        lifecycleScope.launch {
                            when (checkedId) {
                                R.id.rbSingle -> {
                                    AppHelper.showProgressDialog(
                                        TranslationUtils.fetchTranslation(
                                            "generic_loading_message",
                                            resources.getString(R.string.loading)
                                        ), activity
                                    )
                                    attachSingleImage(this@apply)
                                }

                                R.id.rbMultiple -> {
                                    AppHelper.showProgressDialog(
                                        TranslationUtils.fetchTranslation(
                                            "generic_loading_message",
                                            resources.getString(R.string.loading)
                                        ), activity
                                    )
                                    // Example: with one image, choosing Multiple still runs the
                                    // single-image path and sends ACTION_SEND.
                                    if (imageArray.size > 1)
                                        attachMultipleImages(this@apply)
                                    else attachSingleImage(this@apply)
                                }
                            }
                        }
                    }
                    // Checked after the listener is registered, so opening the sheet immediately
                    // starts the single-image download.
                    binding.rbSingle.isChecked = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.cbProductDescription.setOnCheckedChangeListener { buttonView, isChecked ->
                val clipboard: ClipboardManager =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (isChecked) {
                    AppHelper.showProgressDialog(
                        TranslationUtils.fetchTranslation(
                            "generic_loading_message", resources.getString(R.string.loading)
                        ), activity
                    )
                    // Get the product description as plain text
                    clipboardText = AppHelper.stripHtml(finalDescriptionHTML)
                    // Two line breaks are put before the description, ahead of whatever the user
                    // pastes it after.
                    val clipData =
                        ClipData.newPlainText("text", "\n \n" + clipboardText)
                    // Copying is synchronous; the dialog is only kept up for one second.
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            AppHelper.hideProgressDialog()
                        }, 1000)
                    clipboard.setPrimaryClip(clipData)
                } else {
                    // Unticking replaces the clipboard with an empty clip rather than restoring
                    // what was there.
                    val clipData =
                        ClipData.newPlainText(AppConstants.EMPTY_STRING, AppConstants.EMPTY_STRING)
                    clipboard.setPrimaryClip(clipData)
                }
            }

            binding.btnShare.setOnClickListener {
                // The button is disabled for one second so that repeated taps do not open several
                // choosers.
                it.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = true
                }, 1000)
                // Shares whatever streams the download coroutines have attached to the intent by
                // the time of the tap.
                shareText(intent = shareIntent)
            }
            binding.close.setOnClickListener { dismiss() }
        }
    }
}
