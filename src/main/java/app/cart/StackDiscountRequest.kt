/*
 * Pairs a list of discount codes with a subtotal that is kept as a string.
 */
package app.cart

data class StackDiscountRequest(val codes: List<String>, val subtotal: String)
