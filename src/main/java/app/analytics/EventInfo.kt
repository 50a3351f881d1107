/*
 * One Gson-mapped name, type and value entry, listed in TrackEventRequest's info field.
 */
package app.analytics

import com.google.gson.annotations.SerializedName

data class EventInfo(
  @SerializedName("name") var name: String?,
  @SerializedName("type") var type: String?,
  @SerializedName("value") var value: Any?
)
