package app.checkout

import com.google.gson.annotations.SerializedName

/**
 * Request body for a custom delivery checkout, carrying the app id, the chosen method, the slot
 * and an email; Gson writes methodName as method_name.
 */
data class CustomDeliveryCheckoutData(
    val appid: String,
    @SerializedName("method_name") val methodName: String,
    val slot: String,
    val email: String
)
