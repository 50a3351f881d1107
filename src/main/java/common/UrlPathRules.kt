package common

object UrlPathRules {
    /** Path segments whose responses are never cached on the device. */
    object NonCacheable {
        /**
         * Builds a new read-only set on every call, so callers can't change the list.
         */
        fun paths(): Collection<String> = setOf("login", "cart", "checkout", "wishlist", "rewards", "customers")
    }
}
