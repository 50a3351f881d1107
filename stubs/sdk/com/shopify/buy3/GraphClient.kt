// Stand-in for the storefront SDK (not served by any registry), with the members the app calls. As the real SDK talks
// to the store, it hands each call to the storefront path of the stub server at the shop's URL (a setting, see
// AppConstants), which signs in from the same customers as the store's API. Calls are answered on the caller's thread.
package com.shopify.buy3

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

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

class GraphClient(private val storefrontAccessToken: String, private val shopUrl: String) {
    private fun call(operation: String, variables: Map<String, String?>,
                     onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) {
        val request = Request.Builder().url("$shopUrl/api/storefront/graphql")
            .header("X-Shopify-Storefront-Access-Token", storefrontAccessToken)
            .post(Gson().toJson(mapOf("operation" to operation, "variables" to variables)).toRequestBody("application/json".toMediaType()))
            .build()
        val (status, reply) = try {
            http.newCall(request).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }
        } catch (e: IOException) {
            return onError(GraphError(e.message ?: "No connection to the storefront"))
        }
        // Errors is always an empty list in this stub, so hasErrors() is never true, unlike the
        // SDK, which carries GraphQL errors there.
        if (status != 200) onError(GraphError(reply.get("message").asString))
        else onResponse(GraphResponse(Gson().fromJson(reply.get("data"), Storefront.Mutation::class.java), emptyList()))
    }

    fun customerCreate(firstName: String, lastName: String, email: String, password: String, phone: String?,
                       onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call("customerCreate", mapOf("first_name" to firstName, "last_name" to lastName, "email" to email, "password" to password, "phone" to phone),
            onError, onResponse)

    fun customerAccessTokenCreate(email: String, password: String,
                                  onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call("customerAccessTokenCreate", mapOf("email" to email, "password" to password), onError, onResponse)

    fun customerAccessTokenRenew(accessToken: String,
                                 onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call("customerAccessTokenRenew", mapOf("access_token" to accessToken), onError, onResponse)

    fun customer(accessToken: String,
                 onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call("customer", mapOf("access_token" to accessToken), onError, onResponse)

    fun customerAccessTokenCreateWithMultipass(multipassToken: String,
                                               onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        // Multipass tokens are signed with the store's secret, which this stand-in does not hold.
        onResponse(GraphResponse(Storefront.Mutation(customerUserErrors = listOf("Invalid multipass request")), emptyList()))

    fun customerRecover(email: String,
                        onError: (GraphError) -> Unit, onResponse: (GraphResponse<Storefront.Mutation>) -> Unit) =
        call("customerRecover", mapOf("email" to email), onError, onResponse)

    companion object {
        private val http = OkHttpClient()
    }
}
