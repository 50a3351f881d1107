/*
 * A set of replayed videos with a status and a total, all nullable.
 */
package app.replay

data class ReplayCollection(val status: String? = null, val videos: List<ReplayLiveVideo>? = null, val total: Int? = null)
