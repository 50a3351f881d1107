package app.checkout

/** Store credit the customer takes from the balance, e.g. at checkout. */
data class RetrieveStoreCreditsRequest(val amount: Double, val note: String? = null)
