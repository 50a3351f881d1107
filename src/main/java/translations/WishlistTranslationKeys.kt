package translations

/** The translation keys of the wishlist's toasts. */
object WishlistTranslationKeys {
    /**
     * Keys into the store's translations, not the texts shown.
     */
    @JvmStatic fun itemAddedToWishlist() = "item_added_wishlist"
    @JvmStatic fun itemRemovedFromWishlist() = "item_removed_wishlist"
}
