/*
 * Body of the e-mail login call: the app id and the address.
 */
package app.login

data class LoginWithEmailRequest(val appid: String, val email: String)
