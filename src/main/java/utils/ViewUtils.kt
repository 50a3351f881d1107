package utils

import android.content.Context
import android.util.Base64
import android.widget.Toast
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConstants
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
}
