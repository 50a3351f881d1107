/*
 * Feature switches, store settings and product-card options, held as mutable static fields that
 * any code can read and write without an instance. The initializers shown are defaults that hold
 * until something assigns a field. NewAddonObject holds two nested settings groups, Restriction
 * and Caching, each with its own android Platform object, and all of them are created eagerly
 * along with their holder.
 */
package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public static boolean accessTokenLoginEnabled;
    public static boolean developerModeEnabled;
    public static boolean isQualaroScriptsActive;
    public static boolean shopifyMarketsEnabled;
    public static boolean chatEnabled;
    public static boolean loyaltyProgramEnabled;
    /** Whether the review form offers photos. */
    public static boolean writeReviewImageEnabled;
    public static boolean loyaltyRewardEnabled;
    public static boolean showRewardsInChrome;
    /**
     * Starts as an empty JSONObject rather than null, so lookups made before any assignment find
     * no keys instead of failing.
     */
    public static org.json.JSONObject addonConfigJson = new org.json.JSONObject();
    public static boolean showArrowsOnSliderWidgets;
    public static boolean zapietDeliveryOptionsEnabled;
    public static boolean instorePickupLocalDeliveryEnabled;
    public static boolean reorderEnabled;
    public static String marketPriceFormat = "";
    public static boolean changeBackgroundColorOfWidgetsEnabled;
    public static boolean disablePullToRefresh;
    public static boolean multiLanguageEnabled;
    public static boolean nativeCheckoutEnabled;
    public static boolean variantsAsButtonsEnabled;
    /** The store's category tree, from its config. */
    public static List<CategoryItem> categories = new ArrayList<>();
    /** The per-order limit of one cart line's quantity, when restrictCartLimitEnabled is on. */
    public static boolean restrictCartLimitEnabled;
    public static int cartQuantityLimit = 10;
    /** Variant picker: hide OPTION_TO_HIDE, start on in-stock values, strike out unavailable values. */
    public static boolean hideAnOption;
    public static boolean autoSelectOptionValues;
    /**
     * This picker switch defaults to true, while hideAnOption and autoSelectOptionValues start
     * false.
     */
    public static boolean fadeOutOfStockOptions = true;
    /** The product list's features. */
    public static boolean sortFilterEnabled = true;
    public static boolean shareCollectionEnabled = true;
    public static boolean savedSearchNotifEnabled = true;
    public static boolean homeIconInSearchResultsPagesEnabled = true;
    public static boolean isPriceTestingEnabled = true;
    public static boolean customSortValidationEnabled;
    public static boolean hideOutOfStockProducts;
    public static boolean cleverTapEnabled;
    public static boolean isWishlistEnabled = true;
    /** Product cards: a grid image is half the screen wide; the other switches change what a card shows. */
    public static float IMAGE_WIDTH = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels / 2f;
    public static boolean variantsAsPopupEnabled = true;
    public static boolean productWishlistFlagEnabled = true;
    public static boolean addToCartButtonViewEnabled;
    public static boolean boldProductNameEnabled;
    public static boolean contactForPriceEnabled;
    public static boolean customAddToCartLayout;
    public static boolean customProductOptionsEnabled;
    public static boolean disablePlusMinusForMultipleVariants;
    public static boolean hideDefaultVariantEnabled;
    public static String default_variant = "";
    public static boolean leftAlignedGridView;
    public static boolean lockedRouteHidePrice;
    public static boolean plus_minus_at_top;
    public static boolean showPlusMinusAtImageBottom;
    public static boolean showDiscountInAllPages;
    public static String showDiscountPosition = "";
    /**
     * This has no initializer, so it stays null until assigned, unlike the other String settings
     * here, which start empty.
     */
    public static String showRatingsPostion;
    public static boolean showMetafieldInGridAndSlider;
    /** The hidden product that a customized item brings into the cart, and its prices. */
    public static String itemCustomizorName = "";
    public static String itemCustomizorRetailPrice = "";
    public static String itemCustomizorSellingPrice = "";
    /**
     * The whole chain is built at class load, so
     * newAddonObject.clientCaching.android.cacheInSeconds can be read at once; it is 0, and every
     * flag inside is false, until assigned.
     */
    public static NewAddonObject newAddonObject = new NewAddonObject();

    /**
     * Returns the live static list, not a copy, so anything added through it changes categories
     * itself.
     */
    public static List<CategoryItem> getCategories() {
        return categories;
    }

    public static class NewAddonObject {
        public Restriction restrictShopifySdkCall = new Restriction();
        public Caching clientCaching = new Caching();
    }

    public static class Restriction {
        public Platform android = new Platform();

        /**
         * This Platform and the one in Caching share a name but not members; each is reached only
         * through its outer class.
         */
        public static class Platform {
            public boolean softRestriction;
        }
    }

    public static class Caching {
        public Platform android = new Platform();

        public static class Platform {
            public boolean enabled;
            public int cacheInSeconds;
        }
    }
}
