/*
 * App screens, each paired with a string key; RegistrationViewModel uses REGISTER's key when it
 * logs errors.
 */
package app.config

enum class Screen(val key: String) {
  SPLASH("splash"),
  HOME("home"),
  RE_ORDER("reOrder"),
  LOGIN("login"),
  REGISTER("register"),
  RESET_PASSWORD("resetPassword"),
  /**
   * OTP's key "otpLogin" is the same as ApiAction.OTP_LOGIN's key.
   */
  OTP("otpLogin"),
  COLLECTION("collection"),
  PRODUCT_DETAIL("productDetail"),
  SEARCH("search"),
  CART("cart"),
  ORDER_SUMMARY("orderSummary"),
  MY_ORDER("myOrder"),
  PAYMENT("payment"),
  BLYNK("blynk"),
  ADDRESS("address"),
  NOTIFICATION("notification")
}
