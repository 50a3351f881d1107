package app.common

import analytics.EventSource
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import utils.PriceFormatter
import android.app.ProgressDialog
import android.os.Build
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qualaro.model.OptionValue
import com.qualaro.model.Variant
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.Html
import app.config.Environment
import app.config.LogLevel
import app.config.Screen
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import com.qualaro.model.HomeWidget
import com.qualaro.model.UserSession
import com.qualaro.robin.kotlin.MyApplicationKt
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import preferences.PreferenceStore
import utils.NavigationUtils
import utils.TranslationUtils
import utils.ViewUtils

class AppHelper {
    /** What every request tells the API about the app, the device and the customer. */
    class RequestInfo(
        val appVersion: String,
        val buildVersion: String,
        val osVersion: String,
        val deviceHash: String,
        val previewApp: String,
        val shopifyCustomerId: String,
        val sessionId: String,
        val appId: String,
        val customerToken: String
    )

    companion object {
        /**
         * One id per process, so every request from this run carries the same session id.
         */
        private val sessionId = UUID.randomUUID().toString()

        /**
         * Returns the companion itself, so helpers.x and x are the same call.
         */
        val helpers get() = Companion

        /** The store's API environment: staging while developer mode is on. */
        @JvmStatic
        fun getEnvironmentName(): String =
            (if (AppConfig.developerModeEnabled) Environment.STAGING else Environment.PRODUCTION).key

        /** The market (country code) the customer shops in, when the store sells in several. */
        @JvmStatic
        fun getMarketCountry(): String? = PreferenceStore.get<String?>("MARKET COUNTRY", null)

        /** Logs the outcome of a call to an integration (rewards, wishlist, reviews...). */
        @JvmStatic
        fun logIntegrationEvent(
            integration: String, url: String, statusCode: Int, isSuccess: Boolean, message: String,
            productId: String, variantId: String, email: String, orderId: String, extra: String,
            level: LogLevel, eventSource: EventSource
        ) {
            // Every parameter is put even when empty, so all integration entries share the same
            // keys.
            val params = JSONObject().put("url", url).put("status_code", statusCode).put("success", isSuccess)
                .put("message", message).put("product_id", productId).put("variant_id", variantId)
                .put("email", email).put("order_id", orderId).put("extra", extra)
            ErrorLogger.log(integration, "integration", params, level, eventSource)
        }

        /** Logs a tap on an item of a home widget, then opens the item when [open]. */
        @JvmStatic
        fun trackWidgetClick(
            item: DynamicObject, context: Context, widget: HomeWidget, activity: Activity?, source: String, open: Boolean
        ) {
            // Set first, so the item carries its widget by the time it is logged and opened.
            item.setWidget(widget)
            val params = JSONObject().put("widget", widget.widgetType).put("source", source).put("type", item.type)
                .put("value", item.value)
            ErrorLogger.log(Screen.HOME.key, "widget_click", params, LogLevel.INFO, EventSource.BUSINESS_METRICS)
            if (open) NavigationUtils.navigate(activity, context, item, source)
        }

        /**
         * An unparseable colour counts as not dark, and parseColor is reached only for valid
         * input.
         */
        @JvmStatic
        fun isColorDark(color: String): Boolean = ColorValidator.isValidColor(color) && !ViewUtils.isLightColor(Color.parseColor(color))

        @JvmStatic
        fun setBackgroundColorInt(view: View, color: Int) = view.setBackgroundColor(color)

        /** The name of [value] among a widget's items (each with "value" and "name", or a "translate_key"). */
        @JvmStatic
        fun getTranslatedName(items: JSONArray, value: String): String {
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                // The first item whose value matches gives the name; entries that are not objects
                // are skipped.
                if (item.optString("value") == value) return TranslationUtils.getLocalizedTitle(item)
            }
            // With no match, the raw value is shown as it is.
            return value
        }

        @JvmStatic
        fun buildRequestInfo(): RequestInfo {
            val context = MyApplicationKt.appContext()
            // Flags 0, because only the basic package fields are read.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val user = UserSession.getCurrentUser()
            return RequestInfo(
                appVersion = packageInfo.versionName ?: "",
                buildVersion = packageInfo.longVersionCode.toString(),
                osVersion = Build.VERSION.RELEASE,
                deviceHash = ViewUtils.hashValue(Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT),
                previewApp = "false",
                shopifyCustomerId = user?.id ?: "",
                sessionId = sessionId,
                appId = AppConstants.APP_ID,
                customerToken = user?.accessToken ?: ""
            )
        }

        @JvmStatic
        fun showToast(context: Context, message: String?) = ViewUtils.showToast(context, message)

        /** Whether a product list was opened from the search screen. */
        @JvmStatic
        fun isSearchSource(source: String?) = source.equals("SearchActivity", ignoreCase = true)

        /** Shows the picture the store configured under [key] in DEFAULT_PAGES_JSON ("icon"); without one the view keeps its own. */
        fun loadIconFromObject(key: String, imageView: ImageView) {
            // A missing page, key or icon all end as an empty string, and then nothing is loaded.
            val icon = AppConstants.DEFAULT_PAGES_JSON?.optJSONObject(key)?.optString("icon").orEmpty()
            if (icon.isNotEmpty()) Glide.with(imageView).load(icon).into(imageView)
        }

        fun dpToPx(dp: Int): Int = ViewUtils.dpToPx(dp)

        /** Tints an option row's icon with the store's buy button colour. */
        @JvmStatic
        fun tintOptionsBackground(icon: ImageView, context: Context) =
            icon.setColorFilter(Color.parseColor(AppConstants.BUY_BUTTON_COLOR))

        /** The option values that some variant matches, by the matcher over the value's name. */
        @JvmStatic
        fun filterOptions(values: List<OptionValue>, variants: List<Variant>, matches: (String, Variant) -> Boolean) =
            values.filter { value -> variants.any { matches(value.name, it) } }

        /** As filterOptions, for a matcher that checks the given selection of the earlier options. */
        @JvmStatic
        fun filterOptionsBySelection(
            values: List<OptionValue>, variants: List<Variant>, selection: List<OptionValue?>, matches: (String, Variant) -> Boolean
        ) = filterOptions(values, variants, matches)
        /**
         * Only one dialog at a time; it holds its activity until it is hidden.
         */
        private var progressDialog: ProgressDialog? = null

        /** A spinner with a message over the activity, until hideProgressDialog. */
        @JvmStatic
        fun showProgressDialog(message: String, activity: Activity) {
            // Dismisses any dialog still open, so the field never loses track of a visible one.
            hideProgressDialog()
            progressDialog = ProgressDialog(activity).apply { setMessage(message); setCancelable(false); show() }
        }

        @JvmStatic
        fun hideProgressDialog() {
            // Dismissed only while showing; the field is cleared either way.
            progressDialog?.takeIf { it.isShowing }?.dismiss()
            progressDialog = null
        }

        /** Saves the picture as a PNG in the device's photos; its content URI, or null when it could not. */
        @JvmStatic
        fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? {
            val values = ContentValues().apply {
                // The time in milliseconds keeps the file names distinct between saves.
                put(MediaStore.Images.Media.DISPLAY_NAME, "shared_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            // insert returns null when the provider refuses, and then nothing is written.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // Quality 100 is ignored for PNG, which is lossless. The stream is closed even if
            // compress throws.
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return uri
        }

        /** The text of an HTML fragment, without its tags. */
        @JvmStatic
        fun stripHtml(html: String): String = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()

        fun showMessage(context: Context, message: String) = ViewUtils.showToast(context, message)

        /** The no-network dialog; its retry button runs [onRetry]. */
        fun showNoInternetDialog(activity: Activity, onRetry: () -> Unit) =
            ViewUtils.showRetryDialog(activity, object : ViewUtils.ActionListener {
                // The action string is ignored; any action counts as a retry.
                override fun onAction(action: String?) = onRetry()
            }, AppConstants.EMPTY_STRING)

        /** Whether a product's tags ask buyers to contact the store for its price. */
        fun isContactForPrice(tags: List<String>) = tags.any { it.equals("contact-for-price", ignoreCase = true) }

        /**
         * SRC_IN keeps the drawable's alpha and replaces its colour with the given one.
         */
        fun createColorFilter(color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

        /** The selling price, the struck-through retail price and the discount in percent. */
        fun bindDiscountPrices(retail: TextView, selling: TextView, discount: TextView, retailPrice: Float, sellingPrice: Float) {
            selling.text = PriceFormatter.formatPrice(sellingPrice.toDouble())
            // When the selling price is equal to or above retail, both the retail view and the
            // discount view are hidden.
            val discounted = retailPrice > sellingPrice
            retail.visibility = if (discounted) View.VISIBLE else View.GONE
            discount.visibility = retail.visibility
            if (!discounted) return
            retail.text = PriceFormatter.formatPrice(retailPrice.toDouble())
            // The or keeps the view's other paint flags.
            retail.paintFlags = retail.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Example: retail 80 and selling 60 give (80 - 60) / 80 * 100 = 25 percent.
            discount.text = PriceFormatter.formatDiscount((retailPrice - sellingPrice) / retailPrice * 100)
        }

        /**
         * A member price that the product's metafield holds, when it is below the selling price: it is
         * shown with its icon, and the other price's strike-through and discount give way to it.
         */
        fun bindMembershipPrice(
            sellingPrice: Float, price: TextView, icon: ImageView, layout: View, decimalDisabled: Boolean,
            metaField: String, strike: TextView, discount: TextView
        ) {
            // A metafield that is not a number, or is not below the selling price, hides the whole
            // layout.
            val memberPrice = metaField.toDoubleOrNull()?.takeIf { it < sellingPrice }
            layout.visibility = if (memberPrice != null) View.VISIBLE else View.GONE
            if (memberPrice == null) return
            price.text = PriceFormatter.formatPrice(memberPrice, decimalDisabled)
            icon.visibility = View.VISIBLE
            // Call this after any binding that shows strike and discount, or that binding
            // overwrites these.
            strike.visibility = View.GONE
            discount.visibility = View.GONE
        }
    }
}
