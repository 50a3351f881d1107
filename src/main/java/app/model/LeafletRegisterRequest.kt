/*
 * Body registering a device by device_id and platform; both are required.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LeafletRegisterRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("platform") val platform: String
)
