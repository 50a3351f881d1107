package uc

import app.repository.CollectionRepository
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.data.network.ProductListApi
import kotlinx.coroutines.runBlocking
import network.HttpClientProvider
import org.json.JSONObject
import parsers.ProductParser

/** Fetches products, with their options, variants and stock, from the store API. */
object ProductFetcher {
    /**
     * A getter: each read builds a new Retrofit client and repository.
     */
    private val repository get() = CollectionRepository.create(HttpClientProvider.buildRetrofit().create(ProductListApi::class.java))

    /** Fetches [product] again by its id; [callback] gets it filled in, or a product with no name when the fetch failed. */
    @JvmStatic
    fun fetch(product: Product, callback: (Product) -> Unit) {
        // A failure hands back a new empty Product, not the one passed in; success fills the same
        // product.
        repository.fetchProductUrl(product.productID).subscribe({ callback(Product()) }) { body ->
            callback(ProductParser.parse(JSONObject(body.string()), product))
        }
    }

    /** The products of these ids, in their order, waiting for each; those that cannot be fetched are left out. */
    @JvmStatic
    fun load(ids: List<String>): List<Product> {
        // One client for the whole list: each repository builds its own.
        val repository = repository
        // runBlocking blocks the calling thread for each id in turn; any network or parse
        // exception drops that id.
        return ids.mapNotNull { id ->
            runCatching { runBlocking { ProductParser.parse(JSONObject(repository.fetchProductUrl(id).execute().string()), Product()) } }.getOrNull()
        }
    }
}
