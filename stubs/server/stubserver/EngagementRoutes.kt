package stubserver

/** The routes for rewards, wishlist, notifications, addresses, live and replay video, analytics events, file upload and order-summary redemption. */
internal fun StubServer.engagementRoutes() {
}
