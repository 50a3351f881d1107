/*
 * The reply listing redemption options, each with an id, a name, a cost and a discount_amount
 * string.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

data class YotpoRedemptionOptionsResponse(val status: String? = null, val options: List<RedemptionOption>? = null) {
    /**
     * Every field may be null; the discount amount stays a string.
     */
    data class RedemptionOption(
        val id: String? = null,
        val name: String? = null,
        val cost: Int? = null,
        @SerializedName("discount_amount") val discountAmount: String? = null
    )
}
