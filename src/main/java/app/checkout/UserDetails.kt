/*
 * A customer's name and email, both required and non-null.
 */
package app.checkout

data class UserDetails(val name: String, val email: String)
