package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** Points earned or redeemed (with the code and points left), or a page of rewards to redeem. */
data class RedeemResponse(
    val status: String? = null,
    val message: String? = null,
    val code: String? = null,
    val earned: Int? = null,
    val points: Int? = null,
    val rewards: List<Reward>? = null,
    @SerializedName("has_next_page") val hasNextPage: Boolean? = null
) {
    /**
     * One reward in a page of rewards, with ruleType read from rule_type. hasNextPage tells
     * whether another page can be loaded.
     */
    data class Reward(
        @SerializedName("rule_type") val ruleType: String? = null,
        val title: String? = null,
        val cost: Int? = null
    )
}
