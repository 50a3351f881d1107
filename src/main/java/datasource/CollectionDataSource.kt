package datasource

import androidx.paging.PageKeyedDataSource
import app.checkout.CollectionRequest
import app.repository.CollectionRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import items.CollectionItem

/**
 * Pages of a product list, keyed by page number; the server pages by cursor, so each page's cursor is
 * kept for the next. After the first page, onProgress gets (isSingleProduct, showNoPostsMsg,
 * isNoResults, title, categoryId).
 */
class CollectionDataSource(
    private val repository: CollectionRepository,
    private val request: CollectionRequest,
    private val onProgress: (Boolean, Boolean, Boolean, String, String) -> Unit
) : PageKeyedDataSource<Int, CollectionItem>() {
    private var cursor = ""

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CollectionItem>) {
        repository.fetchProducts(request, 1, "").subscribe({ callback.onResult(emptyList(), null, null) }) { body ->
            val page = Gson().fromJson(body.string(), JsonObject::class.java)
            val products = items(page)
            val description = page.get("description")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
            val rows = if (description.isEmpty() || products.isEmpty()) products
            else listOf(CollectionItem(collectionDescription = description)) + products
            callback.onResult(rows, null, if (hasNext(page)) 2 else null)
            val single = products.size == 1 && !hasNext(page)
            onProgress(single, products.isEmpty(), products.isEmpty(),
                page.get("title")?.asString.orEmpty(), page.get("collection_id")?.asString.orEmpty())
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CollectionItem>) {
        repository.fetchProducts(request, params.key, cursor).subscribe({ callback.onResult(emptyList(), null) }) { body ->
            val page = Gson().fromJson(body.string(), JsonObject::class.java)
            callback.onResult(items(page), if (hasNext(page)) params.key + 1 else null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CollectionItem>) {}

    private fun items(page: JsonObject): List<CollectionItem> {
        cursor = page.get("cursor")?.asString.orEmpty()
        return page.getAsJsonArray("products").map { Gson().fromJson(it, CollectionItem::class.java) }
    }

    private fun hasNext(page: JsonObject) = page.get("hasNextPage")?.asBoolean == true
}
