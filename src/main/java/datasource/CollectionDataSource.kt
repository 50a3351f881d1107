package datasource

import androidx.paging.PageKeyedDataSource
import app.checkout.CollectionRequest
import app.repository.CollectionRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import display.DisplayItem
import items.BannerItem
import items.CollectionItem
import items.EmptyStateItem
import com.qualaro.model.Product
import org.json.JSONObject
import parsers.ProductParser

/**
 * Pages of a product list, keyed by page number; the server pages by cursor, so each page's cursor is
 * kept for the next. After the first page, onProgress gets (isSingleProduct, showNoPostsMsg,
 * isNoResults, title, categoryId); isSingleProduct is never set, since a list of one product is a list too.
 */
class CollectionDataSource(
    private val repository: CollectionRepository,
    private val request: CollectionRequest,
    private val onProgress: (Boolean, Boolean, Boolean, String, String) -> Unit
) : PageKeyedDataSource<Int, DisplayItem>() {
    /**
     * The cursor from the last page read, which is sent with the next loadAfter. It is empty for
     * page 1 and whenever a page has no "cursor".
     */
    private var cursor = ""

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, DisplayItem>) {
        // Page 1 always goes out with an empty cursor.
        repository.fetchProducts(request, 1, "").subscribe({
            // A first page that fails (offline, say) shows the empty state, as a list without results.
            callback.onResult(listOf(EmptyStateItem()), null, null)
            onProgress(false, true, true, "", "")
        }) { body ->
            val page = Gson().fromJson(body.string(), JsonObject::class.java)
            val products = items(page)
            // A missing or JSON-null description becomes "", which counts as no description.
            val description = page.get("description")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val image = page.get("image")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            // Row order: the banner when an image is set; the description only when there are both
            // a description and products; the products; then the empty state when there are none.
            // An image, a description and 10 products give 12 rows.
            val rows = listOfNotNull(image.takeIf { it.isNotEmpty() }?.let { BannerItem(it) }) +
                (if (description.isEmpty() || products.isEmpty()) products else listOf(CollectionItem(collectionDescription = description)) + products) +
                listOfNotNull(EmptyStateItem().takeIf { products.isEmpty() })
            // The next key is 2 only when hasNextPage is true; null ends paging.
            callback.onResult(rows, null, if (hasNext(page)) 2 else null)
            onProgress(false, products.isEmpty(), products.isEmpty(),
                page.get("title")?.asString.orEmpty(), page.get("collection_id")?.asString.orEmpty())
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, DisplayItem>) {
        // A failed page returns no rows and a null next key, so paging stops there.
        repository.fetchProducts(request, params.key, cursor).subscribe({ callback.onResult(emptyList(), null) }) { body ->
            val page = Gson().fromJson(body.string(), JsonObject::class.java)
            callback.onResult(items(page), if (hasNext(page)) params.key + 1 else null)
        }
    }

    /**
     * Initial load passes a null previous key, so paging only moves forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, DisplayItem>) {}

    private fun items(page: JsonObject): List<Product> {
        // items() updates cursor as a side effect, so it must run on every page before the next
        // load.
        cursor = page.get("cursor")?.asString.orEmpty()
        return page.getAsJsonArray("products").map { ProductParser.parse(JSONObject(it.toString()), Product()) }
    }

    /**
     * A missing or false "hasNextPage" ends the list.
     */
    private fun hasNext(page: JsonObject) = page.get("hasNextPage")?.asBoolean == true
}
