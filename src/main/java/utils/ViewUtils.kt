package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ListView
import android.widget.Toast
import co.tapcart.app.id_LQlxpVYk5f.R
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.delivery.ZapietApi
import com.qualaro.model.AppConstants
import com.qualaro.model.DeliveryResponse
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import preferences.PreferenceStore
import java.security.MessageDigest

object ViewUtils {
    /** SHA-256 of the value salted with the app id, in hex. */
    @JvmStatic
    fun hashValue(value: String): String =
        MessageDigest.getInstance("SHA-256").digest((value + AppConstants.APP_ID).toByteArray())
            .joinToString("") { "%02x".format(it) }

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
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    /** The image shown while a picture loads, or when it cannot. */
    @JvmStatic
    fun getPlaceholderImage(): Int = R.drawable.placeholder_image

    /** The Multipass token the store issued to the signed-in customer. */
    @JvmStatic
    fun getMultiPassAccessToken(): String = PreferenceStore.get("USER MULTIPASS TOKEN", "")

    @JvmStatic
    fun dpToPx(dp: Double): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** A spinner to show while an image loads; it turns when [animate] is set. */
    @JvmStatic
    fun loadingDrawable(context: Context, animate: Boolean): Drawable = CircularProgressDrawable(context).apply {
        strokeWidth = dpToPx(2.0).toFloat()
        centerRadius = dpToPx(10.0).toFloat()
        if (animate) start()
    }

    /** Gives a list inside a scrolling screen the height of all its rows. */
    @JvmStatic
    fun fitListViewHeight(listView: ListView) {
        val adapter = listView.adapter ?: return
        val width = View.MeasureSpec.makeMeasureSpec(listView.width, if (listView.width > 0) View.MeasureSpec.AT_MOST else View.MeasureSpec.UNSPECIFIED)
        var height = 0
        for (i in 0 until adapter.count) {
            val row = adapter.getView(i, null, listView)
            row.measure(width, View.MeasureSpec.UNSPECIFIED)
            height += row.measuredHeight
        }
        listView.layoutParams = listView.layoutParams.apply { this.height = height + listView.dividerHeight * (adapter.count - 1).coerceAtLeast(0) }
        listView.requestLayout()
    }

    /** Lets the date picker offer only the dates that the delivery service can book. */
    @JvmStatic
    fun applyDeliveryResponse(datePicker: DatePickerDialog, response: DeliveryResponse) {
        datePicker.selectableDays = response.dates.map { date ->
            Calendar.getInstance().apply { time = ZapietApi.dateFormat.parse(date)!! }
        }.toTypedArray()
    }
}
