package stubserver

/** The routes for store config and pages, products and collections, reviews, reels and price testing. */
internal fun StubServer.catalogRoutes() {
}
