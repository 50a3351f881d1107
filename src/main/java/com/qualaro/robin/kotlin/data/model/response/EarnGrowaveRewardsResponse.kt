package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The ways to earn points, each marked done once the customer has earned it. */
data class EarnGrowaveRewardsResponse(val status: String? = null, val rules: List<EarnRule>? = null) {
    /**
     * One way to earn points. ruleType is read from rule_type, and every field is null when
     * absent.
     */
    data class EarnRule(
        @SerializedName("rule_type") val ruleType: String? = null,
        val title: String? = null,
        val points: Int? = null,
        val done: Boolean? = null
    )
}
