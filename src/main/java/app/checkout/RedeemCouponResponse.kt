/*
 * The reply to a coupon redemption; each field is null unless the reply sets it.
 */
package app.checkout

data class RedeemCouponResponse(
    val status: String? = null,
    val message: String? = null,
    val code: String? = null,
    val points: Int? = null
)
