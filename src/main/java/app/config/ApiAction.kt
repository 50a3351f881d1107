package app.config

/**
 * A collection of Enums that will help to maintain unique set of error names
 */
enum class ApiAction(val key: String) {
  /**
   * Keys are the strings logged as the action; two constants must never share a key.
   */
  STORE_DATA("storeData"),
  REGISTER("register"),
  LOGIN("login"),
  OTP_LOGIN("otpLogin"),
  LOGIN_COUNTRY("getCountryCode"),
  REGISTER_PHONE_CODE("phoneCodes"),
  TRANSLATION("translation"),
  MULTI_CURRENCY("multiCurrency"),
  COLLECTION("collection"),
  PRODUCT_DETAIL("productDetail"),
  REFRESH_CART("refreshCart"),
  NOTIFICATIONS("getNotifications")
}
