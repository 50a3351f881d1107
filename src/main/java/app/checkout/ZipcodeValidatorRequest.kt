/*
 * Request body that pairs the app id with a zip code.
 */
package app.checkout

data class ZipcodeValidatorRequest(val appid: String, val zipcode: String)
