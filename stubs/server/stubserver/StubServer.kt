// Stand-in for the store's API and the OTP login API, which cannot be reached from here: one small working
// server on this machine. It answers the paths and parameters the app calls from the data set in
// stubs/server/data/*.json, and computes each answer from the request and its own state.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class StubServer(dataDir: File = File("stubs/server/data"), port: Int = 0) {
    /** One request as it came in, for looking at what the app sends. */
    class Recorded(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String) {
        /** The status it was answered with, once answered. */
        @Volatile var status = 0
    }

    class Request(val method: String, val path: String, val query: Map<String, String>, val body: String, val headers: Map<String, String>) {
        val json: JsonObject by lazy { if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject }

        /** A query parameter that must be given; a missing one is answered with 400. */
        fun need(name: String): String = query[name]?.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("$name is required")
    }

    class Reply(val status: Int, val body: JsonElement, val headers: Map<String, String> = emptyMap())

    /** The data set: the top-level keys of every file in the data folder; lists under one key are joined. */
    private val data = JsonObject().apply {
        dataDir.listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (key, value) ->
                val old = get(key)
                if (old != null && old.isJsonArray && value.isJsonArray) old.asJsonArray.addAll(value.asJsonArray) else add(key, value)
            }
        }
    }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = HashMap<String, (Request) -> Reply>()
    private val sessions = HashMap<String, String>()
    private var placedOrders = 0
    val requests: MutableList<Recorded> = CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        route("POST", "/api/v1/login", ::login)
        route("POST", "/zipcode_validator", ::validateZipcode)
        route("GET", "/api/shopifyProduct", ::product)
        route("POST", "/api/shop-flo-checkoutv2", ::checkout)
        accountRoutes()
        orderRoutes()
        deliveryRoutes()
        engagementRoutes()
        catalogRoutes()
        server.createContext("/") { exchange -> handle(exchange) }
        server.createContext("/img/") { exchange -> image(exchange) }
        server.createContext("/videos/") { exchange -> sound(exchange) }
        server.createContext("/video/") { exchange -> sound(exchange) }
    }

    fun route(method: String, path: String, handler: (Request) -> Reply) {
        routes["$method $path"] = handler
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun hits(path: String) = requests.count { it.path == path }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val recorded = Recorded(method, path, query, headers, body).also { requests.add(it) }
        val reply = try {
            val handler = routes["$method $path"]
            when {
                handler == null -> Reply(404, error("No route for $method $path"))
                query["appid"]?.let { it !in apps() } == true -> Reply(403, error("Unknown app"))
                else -> handler(Request(method, path, query, body, headers))
            }
        } catch (e: Exception) {
            Reply(400, error(e.message ?: "Bad request"))
        }
        // a page (a string body) goes as it is; JSON answers carry their media paths as this server's URLs
        val text = if (reply.body.isJsonPrimitive) reply.body.asString else reply.body.toString()
        val bytes = text.replace("\"/img/", "\"$url/img/").replace("\"/videos/", "\"$url/videos/")
            .replace("\"/v1/", "\"$url/v1/").toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.body.isJsonPrimitive) "text/html; charset=utf-8" else "application/json")
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        recorded.status = reply.status
    }

    private fun image(exchange: HttpExchange) = media(exchange, "image/png") {
        val picture = BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB)
        val graphics = picture.createGraphics()
        graphics.color = Color.getHSBColor((exchange.requestURI.path.hashCode() and 0xff) / 255f, 0.45f, 0.85f)
        graphics.fillRect(0, 0, 160, 100)
        graphics.dispose()
        ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }

    /** The media of any video path: one second of silence, as a WAV that a player can play here. */
    private fun sound(exchange: HttpExchange) = media(exchange, "audio/wav") {
        val samples = 8000
        ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            putShort(1).putShort(1).putInt(samples).putInt(samples * 2).putShort(2).putShort(16)
            put("data".toByteArray()).putInt(samples * 2)
        }.array()
    }

    /** Records a media request, answers it with the bytes that [make] gives, and marks it answered. */
    private fun media(exchange: HttpExchange, type: String, make: () -> ByteArray) {
        val recorded = Recorded(exchange.requestMethod, exchange.requestURI.path, emptyMap(), emptyMap(), "").also { requests.add(it) }
        val bytes = make()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        recorded.status = 200
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()

    fun apps() = data.getAsJsonArray("apps").map { it.asString }

    fun list(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }

    /** Adds a record to a list of the data set, so that every route reading the list sees it. */
    fun insert(name: String, record: JsonObject) = data.getAsJsonArray(name).add(record)

    /** A customer's number from its id in either form: the number, or the storefront's global id, plain or base64. */
    fun customerNumber(id: String): String =
        (if (id.startsWith("gid://") || id.all(Char::isDigit)) id else String(Base64.getDecoder().decode(id))).substringAfterLast('/')

    /** Whether a JSON body names an app the server serves. */
    fun knownApp(body: JsonObject) = body.get("appid")?.asString in apps()

    /** Every product variant, with its stock. */
    fun variants(): List<JsonObject> = list("products").flatMap { it.getAsJsonArray("variants").map { v -> v.asJsonObject } }

    fun error(message: String) = JsonObject().apply {
        addProperty("status", "failure")
        addProperty("message", message)
    }

    fun success(fill: JsonObject.() -> Unit) = JsonObject().apply {
        addProperty("status", "success")
        fill()
    }

    private fun login(request: Request): Reply {
        val body = request.json
        if (!knownApp(body)) return Reply(403, error("Unknown app"))
        val customer = list("customers").firstOrNull {
            it["email"].asString.equals(body.get("email")?.asString, ignoreCase = true) &&
                it["password"].asString == body.get("password")?.asString
        } ?: return Reply(401, error("Invalid email or password"))
        val session = UUID.randomUUID().toString()
        sessions[session] = customer["id"].asString
        val public = customer.deepCopy().apply { remove("password") }
        return Reply(200, success { add("customer", public) }, mapOf("Set-Cookie" to "session=$session; Path=/"))
    }

    private fun validateZipcode(request: Request): Reply {
        val body = request.json
        if (!knownApp(body)) return Reply(403, error("Unknown app"))
        val zipcode = body.get("zipcode")?.asString?.trim().orEmpty()
        val match = list("zipcodes").firstOrNull { it["zipcode"].asString == zipcode }
        return Reply(200, success {
            addProperty("zipcode", zipcode)
            addProperty("deliverable", match != null)
            if (match != null) {
                addProperty("city", match["city"].asString)
                addProperty("delivery_days", match["delivery_days"].asInt)
            }
        })
    }

    private fun product(request: Request): Reply {
        val id = request.query["productid"] ?: return Reply(400, error("productid is required"))
        val product = list("products").firstOrNull { it["id"].asString == id } ?: return Reply(404, error("No product $id"))
        return Reply(200, success { add("product", product) })
    }

    /**
     * Places an order for the items of a checkout, if every variant has the quantity in stock, and keeps it with
     * the data set's orders, for the customer that the request's X-SHOPIFY-CUSTOMER-ID header names.
     */
    private fun checkout(request: Request): Reply {
        val body = request.json
        if (!knownApp(body)) return Reply(403, error("Unknown app"))
        val items = body.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
        if (items.isEmpty()) return Reply(422, error("The checkout has no items"))
        val variants = variants()
        var total = 0.0
        for (item in items) {
            val id = item.get("id")?.asString
            val quantity = item.get("quantity")?.asInt ?: 0
            val variant = variants.firstOrNull { it["id"].asString == id } ?: return Reply(422, error("Unknown variant $id"))
            if (quantity < 1 || variant["available"].asInt < quantity) return Reply(409, error("Variant $id is out of stock"))
            total += item.getAsJsonObject("linePrice").get("total").asString.toDouble() * quantity
        }
        body.getAsJsonArray("discounts")?.forEach { total -= it.asJsonObject.get("amount")?.asString?.toDoubleOrNull() ?: 0.0 }
        // each line takes its variant's stock, and is kept on the order with its product's and variant's title
        val lines = items.map { item ->
            val variantId = item.get("id").asString
            val variant = variants.first { it["id"].asString == variantId }
            variant.addProperty("available", variant["available"].asInt - item.get("quantity").asInt)
            val product = list("products").first { p -> p.getAsJsonArray("variants").any { it.asJsonObject["id"].asString == variantId } }
            JsonObject().apply {
                addProperty("variant_id", variantId)
                addProperty("title", "${product["title"].asString} - ${variant["title"].asString}")
                addProperty("quantity", item.get("quantity").asInt)
                addProperty("price", item.getAsJsonObject("linePrice").get("total").asString)
            }
        }
        val id = (5001 + placedOrders++).toString()
        val totalText = "%.2f".format(total.coerceAtLeast(0.0))
        // Every order is kept as pending and paid, but no payment is taken; the total comes only
        // from the prices and discounts the request sends.
        insert("orders", JsonObject().apply {
            addProperty("id", id)
            addProperty("customer_id", customerNumber(request.headers["x-shopify-customer-id"].orEmpty()))
            addProperty("created_at", LocalDate.now().toString())
            addProperty("total", totalText)
            addProperty("status", "pending")
            addProperty("financial_status", "paid")
            add("items", JsonArray().apply { lines.forEach(::add) })
        })
        return Reply(200, success {
            addProperty("orderId", id)
            addProperty("checkoutId", body.get("checkoutId")?.asString)
            addProperty("total", totalText)
            addProperty("orderStatusUrl", "$url/orders/$id")
        })
    }

    companion object {
        /** Starts the server on a free port (or the port given) and prints its address. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
            println("stub server at ${server.url}")
        }
    }
}
