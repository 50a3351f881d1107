/*
 * Email and password sign-in body for the app identified by appid.
 */
package app.checkout

data class LoginRequestBody(val appid: String, val email: String, val password: String)
