/*
 * Live videos with a status, read by Gson. The snake_case names in @SerializedName are the JSON
 * keys. Every field is nullable and defaults to null, so a missing key leaves it null.
 */
package app.livevideo

import com.google.gson.annotations.SerializedName

data class AudienceLiveVideoResponse(val status: String? = null, val videos: List<LiveVideo>? = null) {
    data class LiveVideo(
        val id: String? = null,
        @SerializedName("live_video_name") val liveVideoName: String? = null,
        @SerializedName("thumbnail_image") val thumbnailImage: String? = null,
        @SerializedName("start_time") val startTime: String? = null,
        @SerializedName("viewer_count") val viewerCount: Int? = null,
        val market: String? = null
    )
}
