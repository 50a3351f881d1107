package com.qualaro.model;

import android.graphics.Typeface;

public class AppConstants {
    public static final String EMPTY_STRING = "";
    /** The store API; the system property points it at another server. */
    public static String BASE_API_URL = System.getProperty("shop.api.url", "http://localhost:8080");
    public static String OTP_LOGIN_BASE_API_URL = System.getProperty("shop.otp.url", BASE_API_URL);
    public static String APP_ID = System.getProperty("shop.app.id", "demo-app");
    /** The storefront's access token; the system property sets it, the stub server's by default. */
    public static String SHOPIFY_STOREFRONT_ACCESSTOKEN = System.getProperty("shop.storefront.token", "stub-storefront-token");
    /** The shop the storefront SDK talks to; unset, the store API's server, which serves both. */
    public static String SHOPIFY_STOREFRONT_URL = System.getProperty("shop.storefront.url");
    /** The API version the app speaks, sent with config and sign-in calls. */
    public static final String QUALARO_VERSION = "4";
    public static String PRIMARY_TEXT_COLOR = "#FF212121";
    /** The delivery service's name for local delivery. */
    public static final String LOCAL_DELIVERY = "delivery";
    public static boolean SHOULD_USE_STORE_ADDRESS;
    public static String PRIMARY_COLOR = "#1565C0";
    public static String ACCENT_COLOR = "#FF6F00";
    public static String TOOLBAR_CONTENT_COLOR = "#FFFFFF";
    public static String BORDER_COLOR = "#DDDDDD";
    public static String BUY_BUTTON_COLOR = "#1565C0";
    public static boolean PULL_TO_REFRESH_ENABLED = true;
    public static boolean HAS_PREVIEW_MODE_ENABLED;
    public static Typeface TYPEFACE_DEFAULT = Typeface.DEFAULT;
    public static Typeface TYPEFACE_BOLD = Typeface.DEFAULT_BOLD;
    /** The selected option value's colour; empty uses the buy button colour. */
    public static String OPTION_VALUE_COLOR = "";
    /** An option that is hidden when hideAnOption is on and it has a single value. */
    public static String OPTION_TO_HIDE = "";
    public static String APP_NAME = "Demo Shop";
    /** The storefront's web address, for shared links. */
    public static String STORE_URL = "https://shop.example.com";
    /** The store's settings of its built-in pages (such as "search-results-page"), by handle. */
    public static org.json.JSONObject DEFAULT_PAGES_JSON;
    /** The key of the product list's empty-state picture in DEFAULT_PAGES_JSON. */
    public static final String EMPTY_STATE_SEARCH_RESULTS_PAGE = "search-results-page";
    public static boolean IS_CLEVERTAP_ENABLED;

    public enum AnalyticsParam {
        REVIEWS("reviews"),
        REWARDS("rewards");

        public final String key;

        AnalyticsParam(String key) {
            this.key = key;
        }
    }
}
