/*
 * Shopify mutation names for checkout, web checkout, login, token refresh, registration, password
 * reset and address changes, plus a location error key.
 */
package app.config

enum class ShopifyMutation(val key: String) {
  CHECKOUT_CREATION("checkoutCreate"),
  CHECKOUT_UPDATE("checkoutUpdate"),
  WEB_CHECKOUT_CREATION("webCheckoutCreate"),
  WEB_CHECKOUT_UPDATE("webCheckoutUpdate"),
  LOGIN("login"),
  REFRESH("refreshAccessToken"),
  REGISTER("register"),
  RESET_PASSWORD("resetPassword"),
  ADDRESS_CREATION("addressCreate"),
  ADDRESS_UPDATE("addressUpdate"),
  ADDRESS_DELETE("addressDelete"),

  //Specify Location Errors
  Location_ERROR("locationError"),
}
