package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/** A QR code of the text, as a PNG in Base64. */
internal fun qrPng(text: String): String {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
    return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
}

/** The routes for orders, re-orders, account QR codes, delivery and reservations. */
internal fun StubServer.orderRoutes() {
    val reservations = list("reservations").toMutableList()
    val booked = HashSet<String>()
    var reserved = reservations.size
    fun variant(id: String?) = variants().firstOrNull { it["id"].asString == id }
    fun failure(status: Int, message: String) = StubServer.Reply(status, error(message))
    fun ok(fill: JsonObject.() -> Unit) = StubServer.Reply(200, success(fill))
    fun money(value: Double) = "%.2f".format(value.coerceAtLeast(0.0))

    route("GET", "/api/v1/account/qrcode") { request ->
        val email = request.query["email"].orEmpty()
        val customer = list("customers").firstOrNull { it["email"].asString.equals(email, ignoreCase = true) }
            ?: return@route failure(404, "No customer $email")
        ok { addProperty("email", customer["email"].asString); addProperty("qr_code", qrPng("customer:${customer["id"].asString}")) }
    }
    route("GET", "/api/v1/orders") { request ->
        val country = request.query["country"]
        val customer = request.query["customer_id"]?.let(::customerNumber)
        val found = list("orders").filter { it["customer_id"].asString == customer }
            .filter { country == null || it.get("country")?.asString == country }.sortedByDescending { it["created_at"].asString }
            .map { order -> order.deepCopy().apply { addProperty("order_status_url", "$url/orders/${order["id"].asString}") } }
        ok { add("orders", JsonArray().apply { found.forEach(::add) }) }
    }
    route("GET", "/api/v1/reorder") { request ->
        val id = request.query["order_id"]
        val country = request.query["country"]
        val order = list("orders").firstOrNull { it["id"].asString == id && (country == null || it.get("country")?.asString == country) }
            ?: return@route failure(404, "No order $id")
        val items = order.getAsJsonArray("items").map { it.asJsonObject.deepCopy() }.onEach {
            val stock = variant(it["variant_id"].asString)?.get("available")?.asInt ?: 0
            it.addProperty("in_stock", stock >= it["quantity"].asInt)
        }
        ok { addProperty("order_id", id); add("items", JsonArray().apply { items.forEach(::add) }) }
    }
    route("POST", "/api/v1/reorder/availability") { request ->
        val wanted = request.json.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
        if (wanted.isEmpty()) return@route failure(422, "No items to check")
        val items = wanted.map {
            val id = it.get("variant_id")?.asString
            val stock = variant(id)?.get("available")?.asInt ?: return@route failure(422, "Unknown variant $id")
            JsonObject().apply {
                addProperty("variant_id", id)
                addProperty("available", minOf(stock, it["quantity"].asInt))
                addProperty("in_stock", stock >= it["quantity"].asInt)
            }
        }
        ok { add("items", JsonArray().apply { items.forEach(::add) }); addProperty("all_in_stock", items.all { it["in_stock"].asBoolean }) }
    }

    fun method(body: JsonObject) = list("delivery_methods").firstOrNull { it["name"].asString == body.get("method_name")?.asString }
    fun openSlots(method: JsonObject) = method.getAsJsonArray("slots").map { it.asString }.filter { "${method["name"].asString} $it" !in booked }
    route("POST", "/api/v1/delivery/custom") { request ->
        if (!knownApp(request.json)) return@route failure(403, "Unknown app")
        val method = method(request.json) ?: return@route failure(404, "No delivery method ${request.json.get("method_name")?.asString}")
        ok {
            listOf("name", "title", "fee").forEach { addProperty(it, method[it].asString) }
            add("slots", JsonArray().apply { openSlots(method).forEach(::add) })
        }
    }
    route("POST", "/api/v1/delivery/custom/checkout") { request ->
        val body = request.json
        if (!knownApp(body)) return@route failure(403, "Unknown app")
        val method = method(body) ?: return@route failure(422, "No delivery method ${body.get("method_name")?.asString}")
        val slot = body.get("slot")?.asString
        if (slot !in openSlots(method)) return@route failure(409, "The slot $slot is not available")
        booked.add("${method["name"].asString} $slot")
        ok {
            addProperty("booking_id", "B${booked.size}")
            addProperty("slot", slot)
            addProperty("fee", method["fee"].asString)
        }
    }
    route("GET", "/api/v1/delivery/services") { request ->
        val option = request.query["service_option"]
        ok {
            addProperty("service_option", option)
            add("options", JsonArray().apply { list("delivery_services").filter { it["option"].asString == option }.forEach(::add) })
        }
    }
    route("POST", "/api/v1/delivery/route") { request ->
        val subtotal = request.json.get("subtotal")?.asString?.toDoubleOrNull() ?: return@route failure(422, "subtotal must be a number")
        val currency = request.json.get("currency")?.asString
        val rate = list("route_rates").firstOrNull { it["currency"].asString == currency } ?: return@route failure(422, "No rate for $currency")
        val premium = maxOf(rate["minimum"].asDouble, subtotal * rate["rate"].asDouble)
        ok { addProperty("currency", currency); addProperty("premium", money(premium)); addProperty("total", money(subtotal + premium)) }
    }
    route("POST", "/api/v1/discounts/stack") { request ->
        var total = request.json.get("subtotal")?.asString?.toDoubleOrNull() ?: return@route failure(422, "subtotal must be a number")
        val subtotal = total
        val codes = request.json.getAsJsonArray("codes")?.map { it.asString }.orEmpty()
        val discounts = codes.map { code -> list("discount_codes").firstOrNull { it["code"].asString.equals(code, true) } ?: return@route failure(422, "Unknown code $code") }
        discounts.firstOrNull { codes.size > 1 && !it["stackable"].asBoolean }?.let { return@route failure(422, "${it["code"].asString} cannot be combined") }
        discounts.forEach { total -= if (it["type"].asString == "percentage") total * it["value"].asDouble / 100 else it["value"].asDouble }
        ok {
            add("applied", JsonArray().apply { discounts.forEach { add(it["code"].asString) } })
            addProperty("discount", money(subtotal - total.coerceAtLeast(0.0)))
            addProperty("total", money(total))
        }
    }

    route("POST", "/api/v1/reservations/checkout") { request ->
        val body = request.json
        if (!knownApp(body)) return@route failure(403, "Unknown app")
        val id = body.get("variant_id")?.asString
        val quantity = body.get("quantity")?.asInt ?: 0
        val variant = variant(id) ?: return@route failure(422, "Unknown variant $id")
        if (quantity < 1 || variant["available"].asInt < quantity) return@route failure(409, "Variant $id is out of stock")
        variant.addProperty("available", variant["available"].asInt - quantity)
        val reservation = JsonObject().apply {
            addProperty("id", "R${++reserved}")
            addProperty("email", body.get("email")?.asString)
            addProperty("variant_id", id)
            addProperty("quantity", quantity)
            addProperty("claimed", false)
        }
        reservations.add(reservation)
        ok { addProperty("message", "Reserved"); addProperty("reservation_id", reservation["id"].asString) }
    }
    route("POST", "/api/v1/reservations/claim") { request ->
        val body = request.json
        val reservation = reservations.firstOrNull {
            it["id"].asString == body.get("reservation_id")?.asString && it["email"].asString.equals(body.get("email")?.asString, true)
        } ?: return@route failure(404, "No reservation ${body.get("reservation_id")?.asString}")
        if (reservation["claimed"].asBoolean) return@route failure(409, "Reservation ${reservation["id"].asString} is already claimed")
        reservation.addProperty("claimed", true)
        ok { addProperty("message", "Claimed") }
    }
    route("GET", "/api/v1/reservations") { request ->
        val email = request.query["email"] ?: return@route failure(422, "email is required")
        ok { add("reservations", JsonArray().apply { reservations.filter { it["email"].asString.equals(email, true) }.forEach(::add) }) }
    }
    route("DELETE", "/api/v1/reservations") { request ->
        val reservation = reservations.firstOrNull { it["id"].asString == request.query["id"] } ?: return@route failure(404, "No reservation ${request.query["id"]}")
        reservations.remove(reservation)
        if (!reservation["claimed"].asBoolean) variant(reservation["variant_id"].asString)?.let {
            it.addProperty("available", it["available"].asInt + reservation["quantity"].asInt)
        }
        ok { addProperty("message", "Removed") }
    }
}
