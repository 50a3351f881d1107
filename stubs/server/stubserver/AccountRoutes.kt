/*
 * Serves customers from the stub server's data lists, plus profiles, pending one-time codes and
 * storefront access tokens that are kept in memory only as long as this server runs. The
 * storefront route reads and writes those same customers, but it imitates the Storefront API only
 * loosely.
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import stubserver.StubServer.Reply
import stubserver.StubServer.Request
import java.time.LocalDate
import java.util.Base64
import java.util.UUID

/** The stand-in sends no SMS or mail: every one-time code it issues is this sandbox code. */
const val SANDBOX_OTP = "246810"

/** The storefront access token of the stub's shop (the app's default setting). */
const val STOREFRONT_ACCESS_TOKEN = "stub-storefront-token"

private val SOCIAL_PROVIDERS = setOf("google", "facebook", "apple")

/** The routes for sign-in, registration, password reset and customers. */
internal fun StubServer.accountRoutes() {
    val newProfiles = ArrayList<JsonObject>()
    val pendingCodes = HashMap<String, String>() // OTP request id -> customer id, until verified
    val accessTokens = HashMap<String, String>() // storefront customer access token -> customer id

    fun customers() = list("customers")
    fun byEmail(email: String?) = customers().firstOrNull { it["email"].asString.equals(email, ignoreCase = true) }
    fun byId(raw: String): JsonObject? = customerNumber(raw).let { id -> customers().firstOrNull { it["id"].asString == id } }
    fun profiles() = list("customer_profiles") + newProfiles
    fun profile(customer: JsonObject) = profiles().firstOrNull { it["customer_id"].asString == customer["id"].asString }
        ?: JsonObject().apply {
            addProperty("customer_id", customer["id"].asString)
            addProperty("phone", "")
            addProperty("points", 0)
            addProperty("store_credit", "0.00")
            add("tags", JsonArray())
        }.also { newProfiles.add(it) }
    fun newCustomer(body: JsonObject, email: String) = JsonObject().apply {
        addProperty("id", (customers().maxOf { it["id"].asString.toInt() } + 1).toString())
        addProperty("email", email)
        listOf("first_name", "last_name", "password").forEach { addProperty(it, body.get(it)?.asString.orEmpty()) }
    }.also { insert("customers", it) }
    /** Why a customer can't be registered with this e-mail and password, with the status saying so; null when they can. */
    fun refusal(email: String, password: String): Pair<Int, String>? = when {
        '@' !in email -> 422 to "A valid email is required"
        password.length < 5 -> 422 to "Password is too short (minimum is 5 characters)"
        byEmail(email) != null -> 409 to "Email has already been taken"
        else -> null
    }
    fun public(customer: JsonObject) = customer.deepCopy().apply { remove("password") }
    fun customerReply(customer: JsonObject) = Reply(200, success {
        listOf("id", "email", "first_name", "last_name").forEach { addProperty(it, customer[it].asString) }
        add("points", profile(customer)["points"])
    })
    fun profileReply(customer: JsonObject) = Reply(200, success {
        listOf("email", "first_name", "last_name").forEach { addProperty(it, customer[it].asString) }
        profile(customer).entrySet().filter { it.key != "customer_id" }.forEach { (key, value) -> add(key, value) }
    })
    /** A route that answers for the customer of the `email` parameter, or 404. */
    fun forCustomer(method: String, path: String, answer: (Request, JsonObject) -> Reply) = route(method, path) { request ->
        request.need("appid")
        byEmail(request.need("email"))?.let { answer(request, it) } ?: Reply(404, error("No customer with this email"))
    }
    fun sendCode(customer: JsonObject?, to: String): Reply {
        customer ?: return Reply(404, error("No customer with $to"))
        val requestId = UUID.randomUUID().toString()
        pendingCodes[requestId] = customer["id"].asString
        return Reply(200, success {
            addProperty("request_id", requestId)
            addProperty("message", "Code sent to $to")
        })
    }

    route("GET", "/api/v1/store-credits") { request ->
        request.need("appid")
        val customer = byId(request.need("customer_id")) ?: return@route Reply(404, error("No such customer"))
        val profile = profile(customer)
        Reply(200, success {
            addProperty("customer_id", customer["id"].asString)
            add("current_points", profile["points"])
            add("store_credit", profile["store_credit"])
        })
    }
    route("POST", "/api/v1/customers/tag") { request ->
        val customer = byId(request.need("customer_id"))?.takeIf { it["email"].asString.equals(request.need("email"), true) }
            ?: return@route Reply(404, error("No customer with this id and email"))
        val tags = profile(customer).getAsJsonArray("tags")
        val tag = "app-user-v" + request.need("version")
        if (tags.none { it.asString == tag }) tags.add(tag)
        Reply(200, success { add("tags", tags) })
    }
    route("GET", "/api/v1/country-codes") { request ->
        request.need("appid")
        Reply(200, success { add("country_codes", JsonArray().apply { list("phone_country_codes").forEach(::add) }) })
    }
    route("POST", "/api/v1/register") { request ->
        val body = request.json
        val email = body.get("email")?.asString.orEmpty()
        if (!knownApp(body)) return@route Reply(403, error("Unknown app"))
        refusal(email, body.get("password")?.asString.orEmpty())?.let { (status, message) -> return@route Reply(status, error(message)) }
        val customer = newCustomer(body, email)
        profile(customer).addProperty("phone", body.get("phone")?.asString.orEmpty())
        Reply(201, success { add("customer", public(customer)) })
    }
    route("POST", "/api/v1/login/social") { request ->
        request.need("appid")
        val body = request.json
        val provider = body.get("provider")?.asString
        val email = body.get("email")?.asString.orEmpty()
        when {
            provider !in SOCIAL_PROVIDERS -> Reply(422, error("Unsupported provider $provider"))
            body.get("access_token")?.asString.isNullOrBlank() -> Reply(401, error("No $provider token"))
            '@' !in email -> Reply(422, error("A valid email is required"))
            else -> Reply(200, success {
                addProperty("created", byEmail(email) == null)
                add("customer", public(byEmail(email) ?: newCustomer(body, email)))
            })
        }
    }

    route("POST", "/api/v1/otp/phone") { request ->
        val body = request.json
        if (!knownApp(body)) return@route Reply(403, error("Unknown app"))
        val phone = body.get("country_code")?.asString.orEmpty() + body.get("phone")?.asString.orEmpty()
        sendCode(profiles().firstOrNull { it["phone"].asString == phone }?.let { byId(it["customer_id"].asString) }, phone)
    }
    route("POST", "/api/v1/otp/email") { request ->
        val body = request.json
        if (!knownApp(body)) return@route Reply(403, error("Unknown app"))
        val email = body.get("email")?.asString.orEmpty()
        sendCode(byEmail(email), email)
    }
    route("POST", "/api/v1/otp/verify") { request ->
        val body = request.json
        if (!knownApp(body)) return@route Reply(403, error("Unknown app"))
        val requestId = body.get("request_id")?.asString
        val customer = pendingCodes[requestId]?.let(::byId) ?: return@route Reply(404, error("No code is pending for this request"))
        if (body.get("otp")?.asString != SANDBOX_OTP) return@route Reply(401, error("Wrong code"))
        pendingCodes.remove(requestId)
        Reply(200, success {
            addProperty("customer_id", customer["id"].asString)
            addProperty("email", customer["email"].asString)
            addProperty("token", UUID.randomUUID().toString())
        })
    }

    route("GET", "/api/v1/customers/by-email") { request ->
        request.need("appid")
        val customer = byEmail(request.need("email"))
        Reply(200, success {
            addProperty("exists", customer != null)
            addProperty("customer_id", customer?.get("id")?.asString)
        })
    }
    forCustomer("GET", "/api/v1/customers/profile") { _, customer -> profileReply(customer) }
    forCustomer("GET", "/api/v1/customers/by-id") { request, customer ->
        if (customer["id"].asString == request.need("customer_id")) customerReply(customer)
        else Reply(404, error("No customer with this id and email"))
    }
    fun earnPoints(request: Request, customer: JsonObject): Reply {
        val rule = list("point_rules").firstOrNull { it["rule_type"].asString == request.need("rule_type") }
            ?: return Reply(422, error("Unknown rule type"))
        val profile = profile(customer)
        profile.addProperty("points", profile["points"].asInt + rule["points"].asInt)
        return customerReply(customer)
    }
    forCustomer("POST", "/api/v1/customers/points/redeem", ::earnPoints)
    forCustomer("GET", "/v4/rewardearnpoints", ::earnPoints) // RewardPointsEarner
    // The loyalty page that the rewards add-on opens: the customer's points.
    route("GET", "/v1/rewards") { request ->
        val customer = byId(request.need("customer"))?.takeIf { it["email"].asString.equals(request.need("email"), true) }
            ?: return@route Reply(404, error("No customer with this id and email"))
        Reply(200, JsonPrimitive("<html><body><h3>Rewards</h3><p>${customer["first_name"].asString}: ${profile(customer)["points"].asInt} points</p></body></html>"))
    }
    forCustomer("POST", "/api/v1/customers/birthdate") { request, customer ->
        val date = runCatching { LocalDate.parse(request.need("birthdate")) }.getOrNull()
        if (date == null || date.isAfter(LocalDate.now())) return@forCustomer Reply(422, error("Birthdate must be a past date as yyyy-MM-dd"))
        profile(customer).addProperty("birthdate", date.toString())
        profileReply(customer)
    }

    /** A storefront answer: the customer under the storefront's id (base64 of its global id), an access token, user errors. */
    fun storefrontAnswer(customer: JsonObject? = null, accessToken: String? = null, userError: String? = null) = JsonObject().apply {
        customer?.let {
            add("customer", JsonObject().apply {
                addProperty("id", Base64.getEncoder().encodeToString("gid://shopify/Customer/${it["id"].asString}".toByteArray()))
                addProperty("email", it["email"].asString)
                addProperty("firstName", it["first_name"].asString)
                addProperty("lastName", it["last_name"].asString)
                addProperty("phone", profile(it)["phone"].asString)
            })
        }
        accessToken?.let {
            accessTokens[it] = customer!!["id"].asString
            // Unlike the real CustomerAccessToken, this token has no expiresAt; it stays valid in
            // the map until it is renewed.
            add("customerAccessToken", JsonObject().apply { addProperty("accessToken", it) })
        }
        // The real Storefront API returns customerUserErrors as objects with code, field and
        // message; here each error is a plain string.
        add("customerUserErrors", JsonArray().apply { userError?.let(::add) })
    }
    fun newAccessToken() = UUID.randomUUID().toString()

    // The storefront API that the SDK stand-in calls: one path, the operation by name with its variables, and the
    // shop's storefront access token in a header. It reads and writes the same customers as the routes above.
    route("POST", "/api/storefront/graphql") { request ->
        if (request.headers["x-shopify-storefront-access-token"] != STOREFRONT_ACCESS_TOKEN) return@route Reply(401, error("Invalid storefront access token"))
        val variables = request.json.getAsJsonObject("variables") ?: JsonObject()
        fun text(name: String) = variables.get(name)?.asString.orEmpty()
        val token = text("access_token")
        // Unlike the Storefront GraphQL API, which takes a query document, this route picks the
        // operation by the name in the body's operation field. Only these five names are known,
        // and any other name gets a 400.
        val data = when (val operation = request.json.get("operation")?.asString) {
            "customerCreate" -> refusal(text("email"), text("password"))?.let { storefrontAnswer(userError = it.second) }
                ?: storefrontAnswer(newCustomer(variables, text("email")).also { profile(it).addProperty("phone", text("phone")) })
            "customerAccessTokenCreate" -> byEmail(text("email"))?.takeIf { it["password"].asString == text("password") }
                ?.let { storefrontAnswer(it, newAccessToken()) } ?: storefrontAnswer(userError = "Unidentified customer")
            "customerAccessTokenRenew" -> accessTokens.remove(token)?.let(::byId)?.let { storefrontAnswer(it, newAccessToken()) }
                ?: storefrontAnswer(userError = "Access token does not exist")
            "customer" -> accessTokens[token]?.let(::byId)?.let { storefrontAnswer(it, token) } ?: storefrontAnswer(userError = "Access token does not exist")
            "customerRecover" -> storefrontAnswer(userError = "Could not find customer".takeIf { byEmail(text("email")) == null })
            else -> return@route Reply(400, error("Unknown operation $operation"))
        }
        Reply(200, JsonObject().apply { add("data", data) })
    }
}
