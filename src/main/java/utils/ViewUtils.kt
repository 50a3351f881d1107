package utils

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

    /** The Multipass token the store issued to the signed-in customer. */
    @JvmStatic
    fun getMultiPassAccessToken(): String = PreferenceStore.get("USER MULTIPASS TOKEN", "")
}
