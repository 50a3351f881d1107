package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import com.google.gson.JsonParser
import java.util.UUID

private const val PRODUCTS_PER_PAGE = 3
private const val WIDGETS_PER_PAGE = 8
private const val REVIEWS_PER_PAGE = 2
private const val REELS_PER_PAGE = 2
/** What each vote type that the review and answer rows send adds to the up and down counts. */
private val VOTES = mapOf(
    "upvote" to (1 to 0), "upvote-cancel" to (-1 to 0), "swap-to-upvote" to (1 to -1),
    "downvote" to (0 to 1), "downvote-cancel" to (0 to -1), "swap-to-downvote" to (-1 to 1)
)
private val SORTS = mapOf<String, Comparator<JsonObject>>(
    "price-asc" to compareBy { it["price"].asDouble }, "price-desc" to compareByDescending { it["price"].asDouble },
    "title-asc" to compareBy { it["title"].asString }, "title-desc" to compareByDescending { it["title"].asString }
)

private fun JsonObject.text(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

/** The page of items after the cursor (an item id), or the numbered page when there is no cursor. */
private fun page(items: List<JsonObject>, request: StubServer.Request, size: Int): Triple<List<JsonObject>, String, Boolean> {
    val cursor = request.query["cursor"].orEmpty()
    val start = if (cursor.isEmpty()) (request.need("page").toInt() - 1) * size
    else items.indexOfFirst { it["id"].asString == cursor }.takeIf { it >= 0 }?.plus(1)
        ?: throw IllegalArgumentException("Unknown cursor $cursor")
    require(start >= 0) { "page starts at 1" }
    val slice = items.drop(start).take(size)
    return Triple(slice, slice.lastOrNull()?.get("id")?.asString ?: cursor, start + slice.size < items.size)
}

/** The routes for store config and pages, products and collections, reviews, reels and price testing. */
internal fun StubServer.catalogRoutes() {
    val savedSearches = HashSet<Pair<String, String>>()
    val addedReviews = ArrayList<JsonObject>()
    val points = HashMap<String, Int>()
    val devices = HashMap<String, JsonObject>()
    val settings = list("store_settings").first()

    fun campaignOf(request: StubServer.Request): JsonObject? {
        val id = request.query["campaign_id"] ?: return null
        require(request.need("launch_type") == "PUSH") { "A campaign needs a PUSH launch" }
        return list("campaigns").firstOrNull { it["id"].asString == id } ?: throw NoSuchElementException("No campaign $id")
    }

    fun checkVersion(request: StubServer.Request): StubServer.Reply? {
        if (request.query["dev"] == "true") return null
        val min = settings["min_version"].asInt
        return if (request.need("version").toInt() < min) StubServer.Reply(426, error("Update the app to version $min or later")) else null
    }

    /** A page of the store with its first widgets; the home page's further widgets come from the pages route. */
    fun pageOf(handle: String): JsonObject {
        val page = list("store_pages").first { it.text("handle") == handle }.deepCopy()
        val widgets = page.remove("widgets").asJsonArray
        page.add("widgets", JsonArray().apply { widgets.take(WIDGETS_PER_PAGE).forEach { add(it) } })
        page.addProperty("hasNextPage", widgets.size() > WIDGETS_PER_PAGE)
        return page
    }

    fun config(request: StubServer.Request): StubServer.Reply {
        request.need("appid")
        checkVersion(request)?.let { return it }
        val campaign = try { campaignOf(request) } catch (e: NoSuchElementException) { return StubServer.Reply(404, error(e.message!!)) }
        val dev = request.query["dev"] == "true"
        val language = request.query["language_code"] ?: "en"
        val translations = list("translations").let { all -> all.firstOrNull { it.text("language") == language } ?: all.first() }
        val market = request.query["market"].orEmpty()
        return StubServer.Reply(200, success {
            addProperty("name", settings.text("name"))
            addProperty("environment", request.query["env"] ?: "production")
            addProperty("language", translations.text("language"))
            addProperty("currency", settings.getAsJsonObject("market_currency").get(market)?.asString ?: settings.text("currency"))
            add("pages", JsonArray().apply {
                settings.getAsJsonArray(if (dev) "dev_pages" else "pages").forEach { handle -> add(pageOf(handle.asString)) }
            })
            add("categories", array(list("categories")))
            add("settings", settings["settings"])
            add("translations", translations["strings"])
            campaign?.let { addProperty("campaign", it.text("id")) }
        })
    }

    fun pages(request: StubServer.Request): StubServer.Reply {
        request.need("appid")
        checkVersion(request)?.let { return it }
        val campaign = try { campaignOf(request) } catch (e: NoSuchElementException) { return StubServer.Reply(404, error(e.message!!)) }
        val widgets = (campaign ?: list("store_pages").first { it.text("handle") == "home" }).getAsJsonArray("widgets").map { it.asJsonObject }
        val page = request.need("page").toInt()
        require(page >= 1) { "page starts at 1" }
        val slice = widgets.drop((page - 1) * WIDGETS_PER_PAGE).take(WIDGETS_PER_PAGE)
        return StubServer.Reply(200, success {
            addProperty("page", page)
            addProperty("pageHandle", campaign?.let { "campaign:" + it.text("id") } ?: "home")
            add("widgets", array(slice))
            addProperty("hasNextPage", page * WIDGETS_PER_PAGE < widgets.size)
        })
    }

    route("GET", "/api/v1/store/config", ::config)
    route("GET", "/api/v2/store/config", ::config)
    route("GET", "/api/v1/store/pages", ::pages)
    route("GET", "/api/v2/store/pages", ::pages)
    route("GET", "/api/v1/translations") { request ->
        request.need("appid")
        StubServer.Reply(200, success {
            add("translations", JsonObject().apply { list("translations").forEach { add(it.text("language"), it["strings"]) } })
        })
    }
    route("GET", "/api/v1/currencies") { StubServer.Reply(200, success { add("currencies", array(list("currencies"))) }) }

    route("GET", "/api/v3/products") { request ->
        val q = request.query
        val collections = list("collections")
        q["id"]?.let { id ->
            val collection = collections.firstOrNull { it["id"].asString == id }
                ?: return@route StubServer.Reply(404, error("No collection $id"))
            return@route StubServer.Reply(200, success {
                addProperty("id", id); addProperty("title", collection.text("title")); addProperty("url", collection.text("url"))
            })
        }
        request.need("appid")
        val collection = q["collectionid"]?.let { id -> collections.firstOrNull { it["id"].asString == id } }
            ?: q["handle"]?.let { handle -> collections.firstOrNull { it["handle"].asString == handle } }
        if ((q["collectionid"] ?: q["handle"]) != null && collection == null) return@route StubServer.Reply(404, error("No such collection"))
        val search = q["q"]?.lowercase()
        var products = list("products").filter { product ->
            when {
                collection != null -> product.getAsJsonArray("collections")?.any { it.asString == collection["id"].asString } == true
                q["vendor"] != null -> product.text("vendor").equals(q["vendor"], ignoreCase = true)
                search != null -> product.text("title").lowercase().contains(search) || product.text("vendor").lowercase().contains(search)
                else -> throw IllegalArgumentException("collectionid, handle, vendor, q or id is required")
            }
        }
        // The app sends its filters as a JSON object ({"vendor": "Acme"}); "key:value,..." is taken too.
        val filter = q["filter"].orEmpty().let { f ->
            if (f.startsWith("{")) JsonParser.parseString(f).asJsonObject.entrySet().joinToString(",") { "${it.key}:${it.value.asString}" } else f
        }
        filter.split(",").filter { it.isNotBlank() }.forEach { term ->
            val (key, value) = term.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            products = products.filter { product ->
                when (key) {
                    "vendor" -> product.text("vendor").equals(value, ignoreCase = true)
                    "available" -> product.getAsJsonArray("variants").any { it.asJsonObject["available"].asInt > 0 } == value.toBoolean()
                    "max_price" -> product["price"].asDouble <= value.toDouble()
                    else -> throw IllegalArgumentException("Unknown filter $key")
                }
            }
        }
        val sort = q["sort"].orEmpty()
        if (sort.isNotEmpty()) products = products.sortedWith(SORTS[sort] ?: throw IllegalArgumentException("Unknown sort $sort"))
        val (slice, cursor, hasNext) = page(products, request, PRODUCTS_PER_PAGE)
        StubServer.Reply(200, success {
            addProperty("title", collection?.text("title") ?: q["vendor"] ?: q["q"])
            addProperty("collection_id", collection?.text("id").orEmpty())
            addProperty("description", collection?.text("description").orEmpty())
            addProperty("image", collection?.text("image").orEmpty())
            add("products", array(slice))
            addProperty("cursor", cursor)
            addProperty("hasNextPage", hasNext)
        })
    }

    route("POST", "/api/v4/addkeywords") { request ->
        request.need("appid")
        request.need("type")
        val keyword = request.json.text("keyword").trim()
        val email = request.json.text("email").trim().lowercase()
        if (keyword.isEmpty() || !email.contains("@")) return@route StubServer.Reply(422, error("A keyword and a valid email are required"))
        val added = savedSearches.add(keyword.lowercase() to email)
        StubServer.Reply(200, success {
            addProperty("message", if (added) "We will email $email about \"$keyword\"" else "\"$keyword\" is already saved")
        })
    }

    fun reviewsOf(productId: String) = (addedReviews.asReversed() + list("reviews")).filter { it.text("product_id") == productId }
    fun productExists(id: String) = list("products").any { it["id"].asString == id }
    fun absolute(path: String) = if (path.startsWith("/")) url + path else path
    /** A review as the app gets it: media paths made absolute, no email. */
    fun shown(review: JsonObject) = review.deepCopy().apply {
        remove("email")
        add("images", JsonArray().apply { review.getAsJsonArray("images").forEach { add(absolute(it.asString)) } })
        add("videos", JsonArray().apply {
            review.getAsJsonArray("videos").map { it.asJsonObject }.forEach { video ->
                add(JsonObject().apply { addProperty("src", absolute(video.text("src"))); addProperty("thumbnail", absolute(video.text("thumbnail"))) })
            }
        })
    }
    /** Applies a vote type to an item's counts; false for an unknown type. */
    fun vote(item: JsonObject, type: String): Boolean {
        val (up, down) = VOTES[type] ?: return false
        item.addProperty("votesUp", maxOf(0, item["votesUp"].asInt + up))
        item.addProperty("votesDown", maxOf(0, item["votesDown"].asInt + down))
        return true
    }

    route("GET", "/api/v1/reviews") { request ->
        val productId = request.need("productid")
        if (!productExists(productId)) return@route StubServer.Reply(404, error("No product $productId"))
        val (slice, cursor, hasNext) = page(reviewsOf(productId), request, REVIEWS_PER_PAGE)
        StubServer.Reply(200, success {
            add("reviews", array(slice.map(::shown)))
            add("questions", array(list("questions").filter { it.text("product_id") == productId }))
            addProperty("cursor", cursor)
            addProperty("hasNextPage", hasNext)
        })
    }
    route("GET", "/api/v1/reviews/detail") { request ->
        val reviewId = request.need("reviewid")
        val review = reviewsOf(request.need("productid")).firstOrNull { it["id"].asString == reviewId }?.let(::shown)
            ?: return@route StubServer.Reply(404, error("No review $reviewId"))
        if (request.query["include_media"] != "true") { review.remove("images"); review.remove("videos") }
        StubServer.Reply(200, success { add("review", review) })
    }
    route("POST", "/api/v1/reviews") { request ->
        val body = request.json
        if (body.text("appid") !in apps()) return@route StubServer.Reply(403, error("Unknown app"))
        val rating = body.text("rating").toDoubleOrNull()?.toInt()
        val problem = when {
            body.text("name").isBlank() -> "Your name is required"
            !body.text("email").contains("@") -> "A valid email is required"
            rating == null || rating !in 1..5 -> "Rate the product from 1 to 5 stars"
            body.text("body").isBlank() -> "The review needs some text"
            !productExists(body.text("product_id")) -> "No product ${body.text("product_id")}"
            else -> null
        }
        if (problem != null) return@route StubServer.Reply(422, error(problem))
        val review = JsonObject().apply {
            addProperty("id", "r-new-${addedReviews.size + 1}")
            listOf("product_id", "email", "title").forEach { addProperty(it, body.text(it)) }
            addProperty("customerName", body.text("name")); addProperty("content", body.text("body"))
            addProperty("rating", rating); addProperty("votesUp", 0); addProperty("votesDown", 0)
            addProperty("date", LocalDate.now().toString()); addProperty("location", ""); addProperty("read_more", false)
            add("images", body["images"] ?: JsonArray()); add("videos", JsonArray())
        }
        addedReviews.add(review)
        StubServer.Reply(200, success { addProperty("message", "Thanks for your review"); add("reviews", array(listOf(shown(review)))) })
    }
    route("POST", "/api/v1/reviews/vote") { request ->
        val reviewId = request.need("reviewid")
        val review = (list("reviews") + addedReviews).firstOrNull { it.text("id") == reviewId }
            ?: return@route StubServer.Reply(404, error("No review $reviewId"))
        if (!vote(review, request.json.text("vote"))) return@route StubServer.Reply(422, error("Unknown vote type"))
        StubServer.Reply(200, success { add("reviews", array(listOf(shown(review)))) })
    }
    route("POST", "/api/v1/answers/vote") { request ->
        val answerId = request.need("answerid")
        val question = list("questions").firstOrNull { q -> q.getAsJsonArray("answers").any { it.asJsonObject.text("id") == answerId } }
            ?: return@route StubServer.Reply(404, error("No answer $answerId"))
        val answer = question.getAsJsonArray("answers").map { it.asJsonObject }.first { it.text("id") == answerId }
        if (!vote(answer, request.json.text("vote"))) return@route StubServer.Reply(422, error("Unknown vote type"))
        StubServer.Reply(200, success { add("questions", array(listOf(question))) })
    }
    route("POST", "/api/v1/rewards/earn") { request ->
        val email = request.need("email").lowercase()
        val ruleType = request.need("rule_type")
        val rule = list("reward_rules").firstOrNull { it.text("rule_type") == ruleType }
            ?: return@route StubServer.Reply(404, error("No reward rule $ruleType"))
        val earned = rule["points"].asInt
        points[email] = (points[email] ?: 0) + earned
        StubServer.Reply(200, success { addProperty("earned", earned); addProperty("points", points[email]) })
    }

    route("GET", "/api/v1/product/reels") { request ->
        val appId = request.need("appid")
        val products = list("products")
        val (slice, cursor, hasNext) = page(list("reels").filter { it.text("appid") == appId }, request, REELS_PER_PAGE)
        val videos = slice.map { reel ->
            JsonObject().apply {
                addProperty("id", reel.text("id"))
                addProperty("video_url", url + reel.text("video_url"))
                addProperty("productDetails", products.firstOrNull { it["id"].asString == reel.text("product_id") }?.toString().orEmpty())
            }
        }
        StubServer.Reply(200, success {
            add("data", JsonObject().apply { add("videos", array(videos)); addProperty("cursor", cursor); addProperty("hasNextPage", hasNext) })
        })
    }

    route("POST", "/api/v1/price-testing/register") { request ->
        request.need("appid")
        val deviceId = request.json.text("device_id")
        if (deviceId.isBlank()) return@route StubServer.Reply(422, error("device_id is required"))
        val device = devices.getOrPut(deviceId) {
            JsonObject().apply {
                addProperty("device_id", deviceId)
                addProperty("group", if (Math.floorMod(deviceId.hashCode(), 2) == 0) "A" else "B")
                addProperty("token", UUID.randomUUID().toString())
                addProperty("update_url", "$url/api/v1/price-testing/update")
            }
        }
        StubServer.Reply(200, success { device.entrySet().forEach { (k, v) -> add(k, v) } })
    }
    route("POST", "/api/v1/price-testing/update") { request ->
        val device = devices[request.json.text("device_id")] ?: return@route StubServer.Reply(404, error("Device not registered"))
        if (request.headers["x-leaflet-token"] != device.text("token")) return@route StubServer.Reply(401, error("Wrong device token"))
        device.addProperty("email", request.json.text("email"))
        StubServer.Reply(200, success { device.entrySet().forEach { (k, v) -> add(k, v) }; addProperty("message", "Updated") })
    }
}
