/*
 * Holds a reward result that Gson reads from JSON, with each key bound explicitly through
 * @SerializedName.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing key or no-argument construction
 * leaves it null.
 */
data class RewardData(
    @SerializedName("approved")
    val approved: Boolean? = null,

    @SerializedName("rewardText")
    val rewardText: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("token")
    val token: String? = null
) {
    /**
     * The printed text is labelled Data rather than RewardData.
     */
    override fun toString(): String {
        return "Data(approved=$approved, rewardText=$rewardText, code=$code, id=$id, token=$token)"
    }
}
