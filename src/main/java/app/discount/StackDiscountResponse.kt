/*
 * Stack-discount result: status, applied list, discount and total, each possibly null.
 */
package app.discount

data class StackDiscountResponse(
    val status: String?,
    val applied: List<String>?,
    val discount: String?,
    val total: String?
)
