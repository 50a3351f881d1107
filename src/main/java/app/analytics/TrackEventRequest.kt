/*
 * Gson-mapped tracking request that carries a did, an event name, an integer timestamp and a list
 * of EventInfo entries, and prints every field in toString.
 */
package app.analytics

import com.google.gson.annotations.SerializedName

data class TrackEventRequest(
    @SerializedName("did") var did: String?,
    @SerializedName("info") var info: List<EventInfo>?,
    @SerializedName("name") var name: String?,
    @SerializedName("timestamp") var timestamp: Int?
) {

  override fun toString(): String {
    return "GrowlyticsTrackEventRequest(did=$did, info=$info, name=$name, timestamp=$timestamp)"
  }
}
