package settings

import utils.TranslationUtils

/** The app's language and the translation keys of the product list's configurable texts. */
object AppSettings {
    @JvmStatic fun currentLanguage(): String = TranslationUtils.getSelectedLanguage()

    /** The key of the sign-in prompt among the store's translations. */
    @JvmStatic fun registerOrLoginKey() = "pls_register_or_login"
    /**
     * These return translation keys, not display texts; the shown text is the store's translation
     * of each key.
     */
    @JvmStatic fun getSortTitle() = "sort_button_title"
    @JvmStatic fun getFilterTitle() = "filter_button_title"
    @JvmStatic fun emptyProductsTitle() = "empty_products_found_title"
    @JvmStatic fun emptyProductsDescription() = "empty_products_found_description"
}
