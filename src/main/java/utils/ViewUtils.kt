package utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import app.config.Screen
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.networkState
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Base64
import android.view.View
import android.widget.ListView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.delivery.ZapietApi
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.common.ColorValidator
import com.qualaro.model.AppConstants
import com.qualaro.model.DeliveryResponse
import com.qualaro.model.UserSession
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.security.MessageDigest
import java.util.Calendar
import preferences.PreferenceStore

object ViewUtils {
    /** SHA-256 of the value salted with the app id, in hex. */
    @JvmStatic
    @Throws(java.security.NoSuchAlgorithmException::class)
    fun hashValue(value: String): String =
        MessageDigest.getInstance("SHA-256").digest((value + AppConstants.APP_ID).toByteArray())
            .joinToString("") { "%02x".format(it) }

    /**
     * Wraps the hash as a bearer token: "Bearer " followed by the hex.
     */
    @JvmStatic
    fun encodeAuthorization(hash: String): String = "Bearer $hash"

    /** The Authorization value of a request: the signed method and URL. */
    @JvmStatic
    fun getBearer(url: String, method: String): String = encodeAuthorization(hashValue("$method $url"))

    /** The numeric id of a stored storefront id, which may be a base64 global id such as gid://shopify/Customer/42. */
    @JvmStatic
    fun decode(id: String): String {
        val plain = if (id.startsWith("gid://")) id else try {
            String(Base64.decode(id, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            id
        }
        return plain.substringAfterLast('/')
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // A null context shows nothing; a null message shows an empty toast.
        Toast.makeText(context ?: return, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isValidEmail(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The image shown while a picture loads, or when it cannot. */
    @JvmStatic
    fun getPlaceholderImage(): Int = R.drawable.placeholder_image
    /**
     * Reads the shared networkState, whatever context is passed.
     */
    fun isNetworkAvailable(context: Context?): Boolean = networkState.isConnected()

    /** Tells the customer that the device is offline. */
    @JvmStatic
    fun showNoNetworkMessage(context: Context?, action: View.OnClickListener?, message: String) =
        showToast(context, message.ifEmpty { context?.getString(R.string.no_internet_connection) })

    /** The screen's action bar with a back arrow, and the title when one is given. */
    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity?, title: String) {
        // Without an activity or an action bar, nothing changes.
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title keeps the screen's current title.
        if (title.isNotEmpty()) setToolbarTitle(activity, title)
    }

    @JvmStatic
    fun setToolbarTitle(activity: AppCompatActivity?, title: String?) {
        activity?.title = title
    }

    /** Logs that a screen came to the front. */
    @JvmStatic
    fun onScreenResumed(context: Context?, activity: Activity?) =
        Analytics.logEventWithValue(Screen.COLLECTION, "screen_resumed", activity?.javaClass?.simpleName)

    /** The Multipass token the store issued to the signed-in customer. */
    @JvmStatic
    fun getMultiPassAccessToken(): String = PreferenceStore.get("USER MULTIPASS TOKEN", "")

    /** What a screen does when the customer answers one of its dialogs (the retry dialog's action). */
    interface ActionListener {
        fun onAction(action: String?)
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = networkState.isConnected()

    /** Tells the customer there is no connection; "Retry" hands [action] back to [listener]. */
    @JvmStatic
    fun showRetryDialog(activity: Activity?, listener: ActionListener, action: String) {
        // A missing or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing) return
        // The dialog cannot be cancelled, so Retry is the only way out, and it always passes the
        // action back.
        AlertDialog.Builder(activity).setMessage(R.string.no_internet).setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> listener.onAction(action) }.show()
    }

    @JvmStatic
    fun showErrorDialog(context: Context?, message: String) {
        // Without a context no dialog is shown.
        context ?: return
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null).show()
    }

    /** Whether checkout goes without a signed-in customer. */
    @JvmStatic
    fun isGuestCheckout(): Boolean = UserSession.getCurrentUser() == null

    /**
     * Luminance runs from 0 for black to 1 for white; anything above 0.5 counts as light.
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5

    /** Whether the toolbar, in the store's primary colour, is light. */
    @JvmStatic
    fun isLightToolbar(): Boolean =
        !ColorValidator.isValidColor(AppConstants.PRIMARY_COLOR) || isLightColor(Color.parseColor(AppConstants.PRIMARY_COLOR))

    /**
     * The masked size class is compared, so both large and xlarge screens count as tablets.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toDouble())

    /**
     * Uses the system density and truncates: 1.5 dp at density 2.75 is 4.125, which gives 4 px.
     */
    @JvmStatic
    fun dpToPx(dp: Double): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * The whole display width in pixels, from the system resources rather than a window.
     */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Hidden views are GONE, not INVISIBLE, so they take no space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A 1 dp border in the store's border colour. */
    @JvmStatic
    fun borderBackground(context: Context): Drawable = createBorderDrawable(AppConstants.BORDER_COLOR, "#00000000")

    /** A rectangle filled with [fillColor] and framed in [borderColor] (grey when that is not a colour). */
    @JvmStatic
    fun createBorderDrawable(borderColor: String, fillColor: String): Drawable = GradientDrawable().apply {
        // A fill that is not a valid colour becomes transparent.
        setColor(if (ColorValidator.isValidColor(fillColor)) Color.parseColor(fillColor) else Color.TRANSPARENT)
        // The stroke is 1 dp wide at the system density.
        setStroke(dpToPx(1), if (ColorValidator.isValidColor(borderColor)) Color.parseColor(borderColor) else Color.LTGRAY)
    }
    /** The variant's number from a cart line's variant id, which may be a global id (gid://shopify/ProductVariant/8001). */
    @JvmStatic
    fun parseVariantId(id: String): String = id.substringAfterLast('/')

    /** A spinner to show while an image loads; it turns when [animate] is set. */
    @JvmStatic
    fun loadingDrawable(context: Context, animate: Boolean): Drawable = CircularProgressDrawable(context).apply {
        // A 2 dp line and a 10 dp radius, in pixels.
        strokeWidth = dpToPx(2.0).toFloat()
        centerRadius = dpToPx(10.0).toFloat()
        // Without animate, the spinner is drawn but stays still.
        if (animate) start()
    }

    /** Gives a list inside a scrolling screen the height of all its rows. */
    @JvmStatic
    fun fitListViewHeight(listView: ListView) {
        // A list without an adapter keeps its height.
        val adapter = listView.adapter ?: return
        // Before layout the width is 0, so rows are then measured with no width limit.
        val width = View.MeasureSpec.makeMeasureSpec(listView.width, if (listView.width > 0) View.MeasureSpec.AT_MOST else View.MeasureSpec.UNSPECIFIED)
        var height = 0
        for (i in 0 until adapter.count) {
            // A new row view for each position, with nothing recycled, so the rows on screen are
            // left alone.
            val row = adapter.getView(i, null, listView)
            row.measure(width, View.MeasureSpec.UNSPECIFIED)
            height += row.measuredHeight
        }
        // Dividers lie only between rows: 3 rows of 40 px with 2 px dividers give 124 px, and an
        // empty list gets 0.
        listView.layoutParams = listView.layoutParams.apply { this.height = height + listView.dividerHeight * (adapter.count - 1).coerceAtLeast(0) }
        listView.requestLayout()
    }

    /** A product image's placeholder: light grey, or transparent when its colour is hidden. */
    @JvmStatic
    fun createPlaceholder(context: Context, hideColor: Boolean): Drawable =
        android.graphics.drawable.ColorDrawable(if (hideColor) Color.TRANSPARENT else context.getColor(R.color.very_light_grey))

    /** Redraws the screen's action bar, where a cart count shows, after the cart changed. */
    @JvmStatic
    fun refreshCart(context: Context?, activity: Activity) = activity.invalidateOptionsMenu()

    /** Lets the date picker offer only the dates that the delivery service can book. */
    @JvmStatic
    fun applyDeliveryResponse(datePicker: DatePickerDialog, response: DeliveryResponse) {
        // Each date is parsed with ZapietApi.dateFormat; a date that does not parse throws, and no
        // days are set.
        datePicker.selectableDays = response.dates.map { date ->
            Calendar.getInstance().apply { time = ZapietApi.dateFormat.parse(date)!! }
        }.toTypedArray()
    }
}

/**
 * Shorthand for ViewUtils.setVisible: false means GONE.
 */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
