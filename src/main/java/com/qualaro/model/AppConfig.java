package com.qualaro.model;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public static boolean accessTokenLoginEnabled;
    public static boolean developerModeEnabled;
    public static boolean isQualaroScriptsActive;
    public static boolean shopifyMarketsEnabled;
    public static boolean showArrowsOnSliderWidgets;
    /** The store's category tree, from its config. */
    public static List<CategoryItem> categories = new ArrayList<>();
    public static NewAddonObject newAddonObject = new NewAddonObject();

    public static List<CategoryItem> getCategories() {
        return categories;
    }

    public static class NewAddonObject {
        public Restriction restrictShopifySdkCall = new Restriction();
        public Caching clientCaching = new Caching();
    }

    public static class Restriction {
        public Platform android = new Platform();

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
