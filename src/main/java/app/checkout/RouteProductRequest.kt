package app.checkout

/** Asks for the shipping-protection (Route) premium of a cart. */
data class RouteProductRequest(val subtotal: String, val currency: String)
