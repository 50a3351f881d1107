package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The delivery-options service's routes: local-delivery areas by zip code or by distance, shipping, store pickup,
 * with the time slots made from each rule's opening hours and the dates from today, its lead and range days,
 * less its closed and blackout weekdays.
 */
internal fun StubServer.deliveryRoutes() {
    val searches = HashMap<String, JsonObject>()
    val weekdays = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
    fun failure(status: Int, message: String) = StubServer.Reply(status, error(message))
    fun reply(body: JsonObject) = StubServer.Reply(200, body)
    fun strings(values: List<String>) = JsonArray().apply { values.forEach(::add) }
    fun blackout(rule: JsonObject) = rule.getAsJsonArray("blackout_days").map { it.asString }

    fun slots(rule: JsonObject) = JsonArray().apply {
        val hours = rule.getAsJsonObject("hours")
        weekdays.filter { hours.has(it) }.forEach { day ->
            val (open, close) = hours.getAsJsonArray(day).map { LocalTime.parse(it.asString) }
            val times = generateSequence(open) { it.plusHours(rule["slot_hours"].asLong) }.takeWhile { it < close && it >= open }
                .map { "$it - ${minOf(it.plusHours(rule["slot_hours"].asLong), close)}" }.toList()
            add(JsonObject().apply { addProperty("id", rule["id"].asString); addProperty("day", day); add("times", strings(times)) })
        }
    }
    fun dates(rule: JsonObject): List<String> {
        val hours = rule.getAsJsonObject("hours")
        val today = LocalDate.now()
        return (rule["lead_days"].asLong..rule["range_days"].asLong).map { today.plusDays(it) }
            .filter { val day = weekdays[it.dayOfWeek.value - 1]; hours.has(day) && day !in blackout(rule) }.map { it.toString() }
    }
    fun withSlots(rule: JsonObject) = JsonObject().apply {
        add("time_slots", slots(rule))
        val dates = dates(rule)
        add("delivery_dates", strings(dates))
        dates.firstOrNull()?.let { addProperty("default_date", it) }
    }
    fun store(rule: JsonObject) = JsonObject().apply {
        listOf("id", "lookup_key", "company", "address_line_1", "address_line_2", "city", "state", "postal_code", "country")
            .forEach { addProperty(it, rule[it].asString) }
        add("blackout_days", strings(blackout(rule)))
    }
    fun km(rule: JsonObject, lat: Double, lng: Double): Double {
        val (lat1, lat2) = Math.toRadians(rule["latitude"].asDouble) to Math.toRadians(lat)
        val a = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin(Math.toRadians(lng - rule["longitude"].asDouble) / 2).pow(2)
        return 2 * 6371 * asin(sqrt(a))
    }
    fun cart(body: JsonObject) = body.getAsJsonArray("cart")?.takeIf { it.size() > 0 }

    route("POST", "/zapiet/v1/locations/search") { request ->
        val body = request.json
        cart(body) ?: return@route failure(422, "Your cart is empty")
        val areas = list("zapiet_delivery_areas")
        val zipcode = body.get("zipcode")?.asString.orEmpty().trim()
        val rule = when {
            body.get("type")?.asString == "shipping" -> list("zapiet_shipping").first()
            body.has("latitude") -> areas.map { it to km(it, body["latitude"].asDouble, body["longitude"].asDouble) }
                .filter { (area, distance) -> distance <= area["radius_km"].asDouble }.minByOrNull { it.second }?.first
                ?: return@route failure(404, "We do not deliver to this address yet")
            zipcode.isEmpty() -> areas.first()
            else -> areas.firstOrNull { area -> area.getAsJsonArray("zipcodes").any { it.asString == zipcode } }
                ?: return@route failure(404, "We do not deliver to $zipcode yet")
        }
        val token = UUID.randomUUID().toString()
        searches[token] = rule
        reply(withSlots(rule).apply { addProperty("token", token); add("locations", JsonArray()) })
    }
    route("GET", "/zapiet/v1/dates") { request ->
        val rule = searches[request.need("token")] ?: return@route failure(404, "The search has expired")
        reply(JsonObject().apply { add("dates", strings(dates(rule))) })
    }
    fun storeRule(request: StubServer.Request) = list("zapiet_stores").firstOrNull { it["lookup_key"].asString == request.need("lookup_key") }
    route("POST", "/zapiet/v1/stores") { request ->
        cart(request.json) ?: return@route failure(422, "Your cart is empty")
        val page = request.query["page"]?.toIntOrNull() ?: 0
        reply(JsonObject().apply { add("locations", JsonArray().apply { list("zapiet_stores").drop(page * 10).take(10).forEach { add(store(it)) } }) })
    }
    route("GET", "/zapiet/v1/stores/slots") { request ->
        reply(withSlots(storeRule(request) ?: return@route failure(404, "No store ${request.query["lookup_key"]}")))
    }
    route("GET", "/zapiet/v1/stores/dates") { request ->
        val rule = storeRule(request) ?: return@route failure(404, "No store ${request.query["lookup_key"]}")
        reply(JsonObject().apply { add("dates", strings(dates(rule))) })
    }
}
