/*
 * Body linking a device_id to an e-mail, which may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeafletUpdateRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("email") val email: String?
)
