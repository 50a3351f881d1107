package stubserver

/** The routes for orders, re-orders, account QR codes, delivery and reservations. */
internal fun StubServer.orderRoutes() {
}
