/*
 * Supplies fixed key strings for cart buttons, stock labels and toasts.
 */
package translations

/** The translation keys of the app's alerts, toasts and cart buttons. */
object AlertTranslationKeys {
    @JvmStatic fun addToCart() = "add_to_cart"
    @JvmStatic fun cancelButtonKey() = "cancel_button_title"
    /**
     * Keys beginning with "toast_" name short toast messages, while the others name button and
     * label texts.
     */
    @JvmStatic fun cartProductAdded() = "toast_cart_product_added"
    @JvmStatic fun cartProductRemoved() = "toast_cart_product_removed"
    @JvmStatic fun cartQuantityLimitRestricted() = "toast_cart_quantity_limit_restricted"
    @JvmStatic fun cartQuantityMessage() = "toast_cart_quantity_message"
    @JvmStatic fun chooseOptions() = "choose_options"
    @JvmStatic fun inCart() = "in_cart"
    @JvmStatic fun loadingDetailsKey() = "loading_details_text"
    /**
     * This key names the label for a product that can't be bought.
     */
    @JvmStatic fun outOfStock() = "out_of_stock"
    @JvmStatic fun quantityLimitReached() = "toast_product_quantity_limit_reached"
    @JvmStatic fun removeCart() = "remove_cart"
    @JvmStatic fun updateCart() = "update_cart"
}
