package stubserver

/** The routes for sign-in, registration, password reset and customers. */
internal fun StubServer.accountRoutes() {
}
