/*
 * A customer's reward points, birthday and tier, as returned by the rewards and birthday calls.
 */
package com.qualaro.robin.kotlin.data.model.response

data class GrowaveRewardsResponse(
    val status: String? = null,
    val message: String? = null,
    val email: String? = null,
    val points: Int? = null,
    val birthday: String? = null,
    val tier: String? = null
)
