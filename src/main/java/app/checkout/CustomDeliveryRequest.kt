package app.checkout

import com.google.gson.annotations.SerializedName

/**
 * Renaming these properties leaves the JSON keys unchanged, since each key is fixed.
 */
data class CustomDeliveryRequest(
    // Using @SerializedName to map this property to the JSON key "appid"
    @SerializedName("appid")
    val appId: String,
    @SerializedName("method_name")
    val methodName: String
)
