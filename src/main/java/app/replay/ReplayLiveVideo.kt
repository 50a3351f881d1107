package app.replay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** One replayed live video; the single-video answer also carries status and message, and the products it shows. */
data class ReplayLiveVideo(
    val status: String? = null,
    val message: String? = null,
    val id: String? = null,
    val title: String? = null,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("language_code") val languageCode: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    val views: Int? = null,
    val products: List<JsonObject>? = null
)
