/*
 * Copies the store API's product JSON into a Product. parse fills and returns the product it is
 * given, and parseProduct starts from a blank one. Nested arrays go through the objects helper,
 * which reads a missing array as empty.
 */
package parsers

import com.qualaro.model.DiscountTier
import com.qualaro.model.Option
import com.qualaro.model.OptionValue
import com.qualaro.model.Product
import com.qualaro.model.Variant
import org.json.JSONArray
import org.json.JSONObject

/** Builds a Product, with its options, variants and stock, from the store API's product JSON. */
object ProductParser {
    /**
     * A null array gives the range 0 until 0, so the non-null assertion never runs on null.
     */
    private fun JSONArray?.objects() = (0 until (this?.length() ?: 0)).map { this!!.getJSONObject(it) }

    @JvmStatic
    fun parseProduct(json: String): Product = parse(JSONObject(json), Product())

    /**
     * Fills the product from the JSON, or from its "product" when it is the API's answer; a product
     * with a single variant gets that variant's id as its option string.
     */
    @JvmStatic
    fun parse(answer: JSONObject, product: Product): Product = product.apply {
        val json = answer.optJSONObject("product") ?: answer
        // The product's current id and name stay when the JSON lacks them.
        productID = json.optString("id", productID)
        name = json.optString("title", name)
        handle = json.optString("handle")
        vendor = json.optString("vendor")
        description = json.optString("description")
        sellingPrice = json.optDouble("price", 0.0)
        // Without a compare-at price the retail price equals the selling price, e.g. price 12.5
        // gives retail 12.5.
        retailPrice = json.optDouble("compare_at_price", sellingPrice)
        tags = (0 until (json.optJSONArray("tags")?.length() ?: 0)).map { json.getJSONArray("tags").getString(it) }
        // Each image needs a "url"; imageUrl becomes the first one, or "" when there are none.
        extraImages = json.optJSONArray("images").objects().map { Product.Image(it.getString("url")) }
        imageUrl = extraImages?.firstOrNull()?.url.orEmpty()
        options = json.optJSONArray("options").objects().map { option ->
            Option().apply {
                name = option.getString("name")
                val values = option.getJSONArray("values")
                optionValues = (0 until values.length()).map { OptionValue().apply { name = values.getString(it) } }
            }
        }
        variants = json.optJSONArray("variants").objects().map { variant ->
            Variant().apply {
                id = variant.getString("id")
                variantTitle = variant.optString("title")
                // A variant without its own price takes the product's selling price.
                price = variant.optDouble("price", sellingPrice)
                availableQuantity = variant.optInt("available")
                // A title such as "Red / L" gives option1 "Red", option2 "L" and option3 null.
                val values = variantTitle.split(" / ")
                option1 = values.getOrNull(0)
                option2 = values.getOrNull(1)
                option3 = values.getOrNull(2)
            }
        }
        // Each tier needs both "quantity" and "price"; the price is narrowed to Float.
        discountArrayList = json.optJSONArray("discount_tiers").objects().map { DiscountTier(it.getInt("quantity"), it.getDouble("price").toFloat()) }
        // Product stock is the sum of its variants' stock, so 0 when there are no variants.
        availableQuantity = variants!!.sumOf { it.availableQuantity }
        // With zero or several variants, optionString and optionTitle keep their earlier values.
        variants!!.singleOrNull()?.let { optionString = it.id; optionTitle = it.variantTitle }
    }
}
