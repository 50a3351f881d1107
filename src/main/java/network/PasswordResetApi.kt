/*
 * Storefront customer calls, each wrapped in a new GraphClient built from the stored access token
 * and URL. Every sign-in path ends in signIn, which turns the mutation's customer and access token
 * into a UserSession. It saves the token in PreferenceStore and sets the session as current before
 * calling onSuccess. Registration chains into a password sign-in, and password reset returns the
 * raw response.
 */
package network

import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import preferences.PreferenceStore

/** Customer sign-in, registration and password reset through the storefront SDK. */
object PasswordResetApi {
    /**
     * A getter, so each call builds a new client; a missing storefront URL falls back to the base
     * API URL.
     */
    private val client get() = GraphClient(AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN ?: "", AppConstants.SHOPIFY_STOREFRONT_URL ?: AppConstants.BASE_API_URL)

    /** Signs the customer of a token mutation in, or reports its user errors. */
    private fun signIn(onSuccess: (UserSession) -> Unit, onError: (Throwable) -> Unit): (GraphResponse<Storefront.Mutation>) -> Unit = {
        val mutation = it.data
        val customer = mutation?.customer
        val token = mutation?.customerAccessToken
        if (customer == null || token == null) {
            // Customer user errors are preferred; only when that list is absent are the response's
            // general errors joined into the message.
            onError(GraphError(mutation?.customerUserErrors?.joinToString() ?: it.errors.joinToString()))
        } else {
            PreferenceStore.put("USER ACCESS TOKEN", token.accessToken)
            // The display name is "first last" trimmed, so a missing last name leaves no trailing
            // space.
            val user = UserSession(customer.id, customer.email, "${customer.firstName} ${customer.lastName}".trim(), token.accessToken)
            UserSession.setCurrentUser(user)
            onSuccess(user)
        }
    }

    fun loginWithPassword(email: String, password: String, onSuccess: (UserSession) -> Unit, onError: (Throwable) -> Unit) =
        client.customerAccessTokenCreate(email, password, onError, signIn(onSuccess, onError))

    /** Renews the saved token, once a day. */
    fun loginWithAccessToken(accessToken: String, onSuccess: (UserSession) -> Unit, onError: (Throwable) -> Unit) =
        client.customerAccessTokenRenew(accessToken, onError, signIn({
            // The timestamp, in milliseconds, is written only on a successful renewal, because
            // this wrapper runs inside signIn's success branch.
            PreferenceStore.put("LAST RETRY TOKEN TIME", System.currentTimeMillis())
            onSuccess(it)
        }, onError))

    fun loginWithCachedToken(accessToken: String, onSuccess: (UserSession) -> Unit, onError: (Throwable) -> Unit) =
        client.customer(accessToken, onError, signIn(onSuccess, onError))

    fun loginWithMultiPass(multipassToken: String, onSuccess: (UserSession) -> Unit, onError: (Throwable) -> Unit) =
        client.customerAccessTokenCreateWithMultipass(multipassToken, onError, signIn(onSuccess, onError))

    fun registerShopifyUser(
        firstName: String, lastName: String, email: String, password: String, phone: String,
        onSuccess: (UserSession?) -> Unit, onError: (Throwable) -> Unit
    ) = client.customerCreate(firstName, lastName, email, password, phone.ifEmpty { null }, onError) {
        val customer = it.data?.customer
        // With no user errors, the message is empty; on success the new account signs in with the
        // same password, so onSuccess gets the session from loginWithPassword.
        if (customer == null) onError(GraphError(it.data?.customerUserErrors?.joinToString() ?: ""))
        else loginWithPassword(email, password, onSuccess, onError)
    }

    fun resetPassword(email: String, onComplete: (GraphResponse<Storefront.Mutation>) -> Unit, onFailure: (String?) -> Unit) =
        client.customerRecover(email, { onFailure(it.message) }, onComplete)
}
