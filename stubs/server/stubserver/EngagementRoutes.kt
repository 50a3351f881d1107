package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64

/** A failed check: answered with its status and {"status":"failure","message":...}. */
private class Fail(val status: Int, message: String) : Exception(message)

/** The routes for rewards, wishlist, notifications, addresses, live and replay video, analytics events, file upload and order-summary redemption. */
internal fun StubServer.engagementRoutes() {
    /**
     * Wishlists, events, product events and file sizes live only in this server's memory, so they
     * start empty each time it starts.
     */
    val wishlists = HashMap<String, MutableList<JsonObject>>()
    val events = ArrayList<String>()
    val productEvents = ArrayList<Pair<String, String>>() // event name to product id
    val files = HashMap<String, Int>()

    fun on(method: String, path: String, handler: (StubServer.Request) -> JsonObject) = route(method, path) { request ->
        try {
            StubServer.Reply(200, handler(request))
        } catch (f: Fail) {
            StubServer.Reply(f.status, error(f.message!!))
        }
    }
    fun need(value: String?, name: String): String = value?.takeIf { it.isNotBlank() } ?: throw Fail(400, "$name is required")
    fun app(id: String?) = need(id, "appid").also { if (it !in apps()) throw Fail(403, "Unknown app") }
    fun number(value: String?, name: String): Int = need(value, name).toIntOrNull()?.takeIf { it > 0 } ?: throw Fail(400, "$name must be a positive number")
    fun account(key: String, value: String?) = list("reward_accounts").firstOrNull { it[key].asString.equals(need(value, key), ignoreCase = true) }
        ?: throw Fail(404, "No reward account for $value")
    fun spend(account: JsonObject, cost: Int) {
        val points = account["points"].asInt
        if (points < cost) throw Fail(422, "Not enough points: $points of $cost")
        account.addProperty("points", points - cost)
    }
    fun earned(account: JsonObject): JsonArray = account.getAsJsonArray("earned") ?: JsonArray().also { account.add("earned", it) }
    fun profile(account: JsonObject) = success {
        addProperty("email", account["email"].asString)
        addProperty("points", account["points"].asInt)
        add("birthday", account["birthday"])
        addProperty("tier", if (account["points"].asInt >= 1000) "Gold" else "Silver")
    }

    on("GET", "/api/v1/rewards/store-credits") { r ->
        app(r.query["appid"])
        val account = account("customer_id", r.query["customerid"])
        success { addProperty("balance", account["store_credit"].asDouble); addProperty("currency", account["currency"].asString) }
    }
    on("POST", "/api/v1/rewards/store-credits/retrieve") { r ->
        app(r.query["appid"])
        val account = account("customer_id", r.query["customerid"])
        val amount = r.json.get("amount")?.asDouble ?: throw Fail(400, "amount is required")
        val balance = account["store_credit"].asDouble
        if (amount <= 0 || amount > balance) throw Fail(422, "Amount must be between 0 and $balance")
        account.addProperty("store_credit", balance - amount)
        success { addProperty("retrieved", amount); addProperty("balance", balance - amount); addProperty("code", "SC-${account["customer_id"].asString}-${(balance * 100).toInt()}") }
    }

    on("POST", "/api/v1/growave/redeem") { r ->
        app(r.query["appid"])
        val account = account("email", r.query["email"])
        val rule = list("growave_rules").firstOrNull { it["rule_type"].asString == need(r.query["rule_type"], "rule_type") }
            ?: throw Fail(404, "No reward ${r.query["rule_type"]}")
        spend(account, rule["cost"].asInt)
        success { addProperty("code", "GW-${rule["rule_type"].asString.uppercase()}-${account["points"].asInt}"); addProperty("points", account["points"].asInt) }
    }
    on("GET", "/api/v1/growave/redeem/rewards") { r ->
        app(r.query["appid"])
        val account = account("email", r.query["email"])
        val page = number(r.query["page"], "page")
        val rules = list("growave_rules")
        success {
            addProperty("points", account["points"].asInt)
            add("rewards", JsonArray().apply { rules.drop((page - 1) * 2).take(2).forEach { add(it) } })
            addProperty("has_next_page", rules.size > page * 2)
        }
    }
    on("GET", "/api/v1/growave/earn") { r ->
        app(r.query["appid"])
        val done = earned(account("email", r.query["email"])).map { it.asString }
        success {
            add("rules", JsonArray().apply {
                list("growave_earn_rules").forEach { add(it.deepCopy().apply { addProperty("done", it["rule_type"].asString in done) }) }
            })
        }
    }
    on("GET", "/api/v1/growave/rewards") { r ->
        app(r.query["appid"])
        profile(account("email", r.query["email"]))
    }
    on("POST", "/api/v1/growave/birthday") { r ->
        app(r.query["appid"])
        val account = account("email", r.query["email"])
        val birthdate = need(r.query["birthdate"], "birthdate")
        runCatching { LocalDate.parse(birthdate) }.getOrNull() ?: throw Fail(400, "birthdate must be yyyy-MM-dd")
        if (!account["birthday"].isJsonNull) throw Fail(409, "The birthday is already set")
        account.addProperty("birthday", birthdate)
        val rule = list("growave_earn_rules").first { it["rule_type"].asString == "birthday" }
        account.addProperty("points", account["points"].asInt + rule["points"].asInt)
        earned(account).add("birthday")
        profile(account)
    }

    on("GET", "/api/v1/yotpo/redemption-options") { r ->
        app(r.query["appid"])
        success { add("options", JsonArray().apply { list("yotpo_options").forEach { add(it) } }) }
    }
    on("GET", "/api/v1/yotpo/user-points") { r ->
        app(r.query["appid"])
        val account = account("email", r.query["email"])
        success { addProperty("email", account["email"].asString); addProperty("points", account["points"].asInt) }
    }
    on("POST", "/api/v1/yotpo/redeem") { r ->
        app(r.json.get("appid")?.asString)
        val account = account("email", r.json.get("email")?.asString)
        val id = need(r.json.get("redemption_option_id")?.asString, "redemption_option_id")
        val option = list("yotpo_options").firstOrNull { it["id"].asString == id } ?: throw Fail(404, "No redemption option $id")
        spend(account, option["cost"].asInt)
        success { addProperty("code", "YOTPO-$id-${account["points"].asInt}"); addProperty("points", account["points"].asInt) }
    }

    /** Adds the product (its given or first variant) to the customer's wishlist once; returns the wishlist's size. */
    fun addToWishlist(email: String?, productId: String?, variantId: String?): Int {
        val id = need(productId, "product_id")
        val product = list("products").firstOrNull { it["id"].asString == id } ?: throw Fail(404, "No product $id")
        val items = wishlists.getOrPut(need(email, "email").lowercase()) { ArrayList() }
        if (items.none { it["productId"].asString == id }) items.add(JsonObject().apply {
            addProperty("productId", id)
            addProperty("title", product["title"].asString)
            addProperty("handle", product["handle"].asString)
            addProperty("variant_id", variantId ?: product.getAsJsonArray("variants")[0].asJsonObject["id"].asString)
        })
        return items.size
    }
    on("POST", "/v4/wishlist/addproducts") { r ->
        app(r.json.get("appid")?.asString)
        val count = addToWishlist(r.json.get("email")?.asString, r.json.get("product_id")?.asString, r.json.get("variant_id")?.asString)
        success { addProperty("message", "Product added to wishlist"); addProperty("count", count) }
    }
    // The product cards' add and remove, one product (and variant) at a time.
    on("GET", "/v4/wishlist/addproducttowishlist") { r ->
        app(r.query["appid"])
        val count = addToWishlist(r.query["email"], r.query["product_id"], r.query["variant_id"])
        success { addProperty("count", count) }
    }
    on("GET", "/v4/wishlist/removeproductfromwishlist") { r ->
        app(r.query["appid"])
        val id = need(r.query["product_id"], "product_id")
        val items = wishlists[need(r.query["email"], "email").lowercase()].orEmpty()
        if (items.none { it["productId"].asString == id }) throw Fail(404, "Product $id is not in the wishlist")
        wishlists[r.query["email"]!!.lowercase()] = items.filterNot { it["productId"].asString == id }.toMutableList()
        success { addProperty("count", items.size - 1) }
    }
    on("GET", "/v4/wishlist/getwishlist") { r ->
        app(r.query["appid"])
        val email = need(r.query["email"], "email").lowercase()
        success {
            add("data", JsonArray().apply { wishlists[email].orEmpty().forEach { add(it) } })
            addProperty("share_url", "$url/wishlist/share?email=$email")
        }
    }

    // The hosted chat page of the store's chat provider, for the customer the app names.
    route("GET", "/v1/chat") { r ->
        app(r.query["appid"])
        val chat = list("store_settings").first().getAsJsonObject("settings").getAsJsonObject("addonConfig").getAsJsonObject("chat")
        val who = listOfNotNull(r.query["name"] ?: r.query["customerid"], r.query["emailid"]).joinToString(" · ")
            .replace("&", "&amp;").replace("<", "&lt;")
        // This answers only a placeholder page naming the chat provider and the customer; no chat
        // runs behind it.
        StubServer.Reply(200, JsonPrimitive("<html><body><h3>Chat (${chat["provider"].asString})</h3><p>${who.ifEmpty { "Guest" }}</p></body></html>"))
    }

    on("GET", "/api/v1/notifications") { r ->
        app(r.query["appid"])
        val since = need(r.query["first_open_time"], "first_open_time").toLongOrNull() ?: throw Fail(400, "first_open_time must be epoch seconds")
        success {
            add("notifications", JsonArray().apply {
                list("notifications").filter { it["sent_at"].asLong >= since }.sortedByDescending { it["sent_at"].asLong }.forEach {
                    add(JsonObject().apply { listOf("id", "title", "body", "sent_at").forEach { k -> add(k, it[k]) } })
                }
            })
        }
    }
    on("GET", "/api/v1/analytics/push-notifications") { r ->
        app(r.query["appid"])
        val page = number(r.query["page"], "page")
        val sent = list("notifications").sortedByDescending { it["sent_at"].asLong }
        success {
            add("data", JsonArray().apply {
                sent.drop((page - 1) * 2).take(2).forEach {
                    add(JsonObject().apply {
                        add("head", JsonObject().apply { add("en", it["title"]) })
                        add("body", JsonObject().apply { add("en", it["body"]) })
                        addProperty("total_device", it["total_device"].asString)
                        addProperty("total_open", it["total_open"].asString)
                        addProperty("ctr", "%.1f".format(it["total_open"].asDouble * 100 / it["total_device"].asDouble))
                        add("campaign_name", it["campaign_name"])
                        addProperty("sent_date", Instant.ofEpochSecond(it["sent_at"].asLong).atZone(ZoneOffset.UTC).toLocalDate().toString())
                    })
                }
            })
            if (sent.size > page * 2) addProperty("next_page", (page + 1).toString())
        }
    }
    on("GET", "/api/v1/analytics/app") { r ->
        app(r.query["appid"])
        success {
            add("events", JsonArray().apply {
                events.groupingBy { it }.eachCount().toSortedMap().forEach { (key, count) ->
                    add(JsonObject().apply { addProperty("key", key); addProperty("value", count.toString()) })
                }
            })
            add("funnel", JsonArray().apply {
                listOf("search", "add_to_cart", "checkout_clicked", "make_payment").forEach { step ->
                    add(JsonObject().apply { addProperty("key", step); addProperty("value", events.count { it == step }.toString()) })
                }
            })
            add("products", JsonObject().apply {
                productEvents.groupBy({ it.first }, { it.second }).forEach { (event, ids) ->
                    add(event, JsonArray().apply {
                        ids.groupingBy { it }.eachCount().forEach { (id, count) ->
                            val title = list("products").firstOrNull { it["id"].asString == id }?.get("title")?.asString.orEmpty()
                            add(JsonObject().apply {
                                addProperty("key", id); addProperty("doc_count", count)
                                addProperty("label", title); addProperty("label_doc_count", if (title.isEmpty()) 0 else count)
                            })
                        }
                    })
                }
            })
        }
    }
    fun event(path: String, fields: List<String>, name: (JsonObject) -> String) = on("POST", path) { r ->
        app(r.json.get("appid")?.asString)
        fields.forEach { need(r.json.get(it)?.takeIf { v -> !v.isJsonNull }?.asString, it) }
        val event = name(r.json).also { events.add(it) }
        r.json.get("product_id")?.let { productEvents.add(event to it.asString) }
        success { addProperty("event", event); addProperty("count", events.count { it == event }) }
    }
    event("/api/v1/blynk/remove-from-cart", listOf("product_id", "variant_id", "quantity")) { "remove_from_cart" }
    event("/api/v1/blynk/make-payment", listOf("order_id", "amount", "currency")) { "make_payment" }
    event("/api/v1/blynk/event", listOf("event")) { it["event"].asString }
    event("/api/v1/blynk/checkout-clicked", listOf("checkout_id", "item_count", "total")) { "checkout_clicked" }

    on("GET", "/api/v1/address/countries") { r ->
        app(r.query["appid"])
        success { add("countries", JsonArray().apply { list("countries").sortedBy { it["name"].asString }.forEach { add(it) } }) }
    }

    on("GET", "/api/v1/live-videos") { r ->
        app(r.query["appid"])
        val market = r.query["market"]
        success {
            add("videos", JsonArray().apply {
                list("live_videos").filter { market == null || it["market"].isJsonNull || it["market"].asString == market }
                    .sortedBy { it["start_time"].asString }.forEach { add(it) }
            })
        }
    }
    on("GET", "/api/v1/replay/video") { r ->
        app(r.query["appid"])
        val id = need(r.query["video_id"], "video_id")
        val video = list("replay_videos").firstOrNull { it["id"].asString == id } ?: throw Fail(404, "No video $id")
        video.addProperty("views", video["views"].asInt + 1)
        val ids = video.getAsJsonArray("product_ids")?.map { it.asString }.orEmpty()
        success {
            video.entrySet().forEach { (k, v) -> add(k, v) }
            add("products", JsonArray().apply { list("products").filter { it["id"].asString in ids }.forEach { add(it) } })
        }
    }
    on("GET", "/api/v1/replay/collection") { r ->
        app(r.query["appid"])
        val channel = need(r.query["channel_id"], "channel_id")
        val language = need(r.query["language_code"], "language_code")
        val limit = number(r.query["limit"], "limit")
        val videos = list("replay_videos").filter {
            it["channel_id"].asString == channel && it["language_code"].asString == language && it["id"].asString != r.query["video_id"]
        }
        success { add("videos", JsonArray().apply { videos.take(limit).forEach { add(it) } }); addProperty("total", videos.size) }
    }

    on("POST", "/file-upload") { r ->
        val appId = app(r.json.get("appId")?.asString)
        val name = need(r.json.get("fileName")?.asString, "fileName")
        if ("/" in name || ".." in name) throw Fail(400, "fileName must be a plain name")
        // Only the decoded size is kept under the path; the bytes themselves are not stored
        // anywhere.
        val bytes = runCatching { Base64.getDecoder().decode(need(r.json.get("content")?.asString, "content")) }.getOrNull()
            ?: throw Fail(400, "content must be Base64")
        val path = "uploads/$appId/$name"
        files[path] = bytes.size
        success { addProperty("filePath", path); addProperty("url", "$url/$path"); addProperty("size", bytes.size) }
    }
    on("DELETE", "/file-remove") { r ->
        app(r.query["appId"])
        val path = need(r.query["filePath"], "filePath")
        files.remove(path) ?: throw Fail(404, "No file $path")
        success { addProperty("filePath", path); addProperty("files", files.size) }
    }
}
