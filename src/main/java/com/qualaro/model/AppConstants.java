package com.qualaro.model;

import android.graphics.Typeface;

public class AppConstants {
    public static final String EMPTY_STRING = "";
    /** The store API; the system property points it at another server. */
    public static String BASE_API_URL = System.getProperty("shop.api.url", "http://localhost:8080");
    /**
     * Takes BASE_API_URL's value at class load, so a later change to BASE_API_URL is not followed.
     */
    public static String OTP_LOGIN_BASE_API_URL = System.getProperty("shop.otp.url", BASE_API_URL);
    public static String APP_ID = System.getProperty("shop.app.id", "demo-app");
    /** The storefront's access token; the system property sets it, the stub server's by default. */
    public static String SHOPIFY_STOREFRONT_ACCESSTOKEN = System.getProperty("shop.storefront.token", "stub-storefront-token");
    /** The shop the storefront SDK talks to; unset, the store API's server, which serves both. */
    public static String SHOPIFY_STOREFRONT_URL = System.getProperty("shop.storefront.url");
    /** The API version the app speaks, sent with config and sign-in calls. */
    public static final String QUALARO_VERSION = "4";
    /**
     * Eight hex digits are #AARRGGBB, alpha first, as Android's Color.parseColor reads them.
     */
    public static String ACCENT_COLOR = "#FF1565C0";
    /** The store's buy button colour, as "#rrggbb". */
    public static String BUY_BUTTON_COLOR = "#1e6b52";
    public static String PRIMARY_TEXT_COLOR = "#FF212121";
    /** The review stars' colour; the theme's when null or empty. */
    public static String REVIEW_STAR_COLOR;
    /** The text colour of the store's primary buttons; white when empty. */
    public static String PRIMARY_BUTTON_TEXT_COLOR = "";
    public static android.graphics.Typeface TYPEFACE_DEFAULT = android.graphics.Typeface.DEFAULT;
    /** The delivery service's name for local delivery. */
    public static final String LOCAL_DELIVERY = "delivery";
    public static boolean SHOULD_USE_STORE_ADDRESS;
    public static String PRIMARY_COLOR = "#1565C0";
    public static String TOOLBAR_CONTENT_COLOR = "#FFFFFF";
    public static String BORDER_COLOR = "#DDDDDD";
    public static boolean PULL_TO_REFRESH_ENABLED = true;
    public static boolean HAS_PREVIEW_MODE_ENABLED;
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
    /** Product cards: colours, the tag that hides the buy button, alignments and image settings. */
    public static String DISCOUNT_TEXT_COLOR = "#C62828";
    public static String VENDOR_TEXT_COLOR = "#616161";
    public static String BADGE_COLOR = "";
    public static String HIDE_BUY_BUTTON_TAG = "";
    public static final String ALIGN_CENTER = "center";
    public static final String ALIGN_RIGHT = "right";
    public static boolean OUT_OF_STOCK_IMAGE;
    public static boolean HIDE_OUT_OF_STOCK;
    /** A card image's height over its width. */
    public static double PRODUCT_IMG_ASPECT_RATIO = 1.0;
    /** The selling price's text size in sp when it is discounted; 0 keeps the layout's. */
    public static int SELLING_PRICE_LABEL = 0;

    /**
     * Each constant carries its string in key; name() gives the upper-case constant name instead.
     */
    public enum AnalyticsParam {
        REVIEWS("reviews"),
        REWARDS("rewards");

        public final String key;

        AnalyticsParam(String key) {
            this.key = key;
        }
    }
}
