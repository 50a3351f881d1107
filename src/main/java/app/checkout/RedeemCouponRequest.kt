/*
 * Redeems one redemption option for an email; Gson sends the option's id as redemption_option_id.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

data class RedeemCouponRequest(
    val appid: String,
    val email: String,
    @SerializedName("redemption_option_id") val redemptionOptionId: String
)
