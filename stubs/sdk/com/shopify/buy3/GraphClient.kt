// Stand-in for the storefront SDK (not served by any registry): a plain in-process sign-in service with the
// members the app calls. Customers live in memory; nothing is sent over the network.
package com.shopify.buy3

import java.util.UUID

class GraphError(message: String) : Exception(message)

class GraphResponse<T>(val data: T?, val errors: List<String>) {
    fun hasErrors() = errors.isNotEmpty()
}

object Storefront {
    class Customer(val id: String, val email: String, val firstName: String, val lastName: String, val phone: String?)

    class CustomerAccessToken(val accessToken: String)

    class Mutation(
        val customer: Customer? = null,
        val customerAccessToken: CustomerAccessToken? = null,
        val customerUserErrors: List<String> = emptyList()
    )
}

class GraphClient(private val storefrontAccessToken: String) {
    private class Account(val customer: Storefront.Customer, val password: String)

    private fun call(onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit, mutation: () -> Storefront.Mutation) {
        if (storefrontAccessToken.isEmpty()) {
            onError(GraphError("Invalid storefront access token"))
            return
        }
        val result = mutation()
        onResponse(GraphResponse(result, emptyList()))
    }

    private fun issueToken(account: Account): Storefront.CustomerAccessToken {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return Storefront.CustomerAccessToken(token)
    }

    fun customerCreate(firstName: String, lastName: String, email: String, password: String, phone: String?,
                       onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call(onError, onResponse) {
            when {
                accounts.containsKey(email.lowercase()) -> Storefront.Mutation(customerUserErrors = listOf("Email has already been taken"))
                password.length < 5 -> Storefront.Mutation(customerUserErrors = listOf("Password is too short (minimum is 5 characters)"))
                else -> {
                    val customer = Storefront.Customer((accounts.size + 1).toString(), email, firstName, lastName, phone)
                    accounts[email.lowercase()] = Account(customer, password)
                    Storefront.Mutation(customer = customer)
                }
            }
        }

    fun customerAccessTokenCreate(email: String, password: String,
                                  onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call(onError, onResponse) {
            val account = accounts[email.lowercase()]?.takeIf { it.password == password }
            if (account == null) Storefront.Mutation(customerUserErrors = listOf("Unidentified customer"))
            else Storefront.Mutation(customer = account.customer, customerAccessToken = issueToken(account))
        }

    fun customerAccessTokenRenew(accessToken: String,
                                 onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call(onError, onResponse) {
            val account = tokens.remove(accessToken)
            if (account == null) Storefront.Mutation(customerUserErrors = listOf("Access token does not exist"))
            else Storefront.Mutation(customer = account.customer, customerAccessToken = issueToken(account))
        }

    fun customer(accessToken: String,
                 onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call(onError, onResponse) {
            val account = tokens[accessToken]
            if (account == null) Storefront.Mutation(customerUserErrors = listOf("Access token does not exist"))
            else Storefront.Mutation(customer = account.customer, customerAccessToken = Storefront.CustomerAccessToken(accessToken))
        }

    fun customerAccessTokenCreateWithMultipass(multipassToken: String,
                                               onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        // Multipass tokens are signed with the store's secret, which this stand-in does not hold.
        call(onError, onResponse) { Storefront.Mutation(customerUserErrors = listOf("Invalid multipass request")) }

    fun customerRecover(email: String,
                        onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call(onError, onResponse) {
            if (accounts.containsKey(email.lowercase())) Storefront.Mutation()
            else Storefront.Mutation(customerUserErrors = listOf("Could not find customer"))
        }

    companion object {
        private val accounts = HashMap<String, Account>()
        private val tokens = HashMap<String, Account>()
    }
}
