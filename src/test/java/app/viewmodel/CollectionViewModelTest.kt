/*
 * Tests CollectionViewModel's paged product lists for a collection, a handle, a vendor and a
 * search string, as well as saved-search toasts and a failing collection lookup. load() starts
 * loadPosts, keeps the posts LiveData observed so the paged list is built, and runs pending
 * main-looper work before it reads the list. The next page is checked through a PagedList
 * callback, and the test looks at the query of the last request to the server. The toast checks
 * repeat the same saved search, so the second reply differs from the first.
 */
package app.viewmodel

import android.os.Looper
import androidx.paging.PagedList
import app.checkout.CollectionRequest
import app.repository.CollectionRepository
import com.qualaro.model.Product
import androidx.test.core.app.ApplicationProvider
import com.qualaro.robin.kotlin.data.network.ProductListApi
import network.HttpClientProvider
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import search.SearchType

@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest : ServerTest() {
    private val viewModel by lazy {
        CollectionViewModel(CollectionRepository.create(HttpClientProvider.buildRetrofit().create(ProductListApi::class.java)))
    }

    /** Loads the first page; returns the progress values and the list the view model shows. */
    private fun load(query: String, type: SearchType, sort: String = ""): Pair<List<Any>, PagedList<display.DisplayItem>> {
        // The progress callback gets five values, and they are collected into one list. In these
        // tests the first three are booleans; for a collection the fourth and fifth are its name
        // and id, and for a search they are the query and an empty string.
        val progress = await<List<Any>> { done ->
            viewModel.loadPosts(CollectionRequest(query, type, sort, "", "")) { a, b, c, d, e -> done(listOf(a, b, c, d, e)) }
            // LivePagedListBuilder-style LiveData builds its list only while it has an active
            // observer, so without this empty observer getPosts().value could stay null.
            viewModel.getPosts().observeForever { }
        }
        // Runs the tasks posted to the main looper so that the built list has been delivered
        // before value!! reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return progress to viewModel.getPosts().value!!
    }

    @Test
    fun collectionSortedByPriceLoadsTheNextPageByCursor() {
        val (progress, list) = load("301", SearchType.BY_COLLECTION_ID, "price-asc")
        // For "301", the progress flags are all false, and the name "Summer" and id "301" are
        // reported.
        assertEquals(listOf(false, false, false, "Summer", "301"), progress)
        // The first two rows are not Product items, so the safe cast maps them to null. The
        // products then follow in ascending price order, as sort "price-asc" asks.
        assertEquals(listOf(null, null, "Flip Flops", "Straw Hat", "Beach Towel"), list.map { (it as? Product)?.name })

        // The await only ends when onInserted reports how many rows the next page added.
        await<Int> { done ->
            list.addWeakCallback(null, object : PagedList.Callback() {
                override fun onInserted(position: Int, count: Int) = done(count)
                override fun onChanged(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
            })
            // Asking for the row at the end of the list makes the PagedList load the following
            // page.
            list.loadAround(list.size - 1)
        }
        assertEquals("Sunglasses", (list.last() as Product).name)
        // The next page must be fetched with cursor 7004 in the query of the last request the
        // server received.
        assertEquals("7004", server.requests.last().query["cursor"])
    }

    @Test
    fun productsOfAHandleAVendorAndASearch() {
        assertEquals("Cast Iron Pan", (load("kitchen", SearchType.BY_HANDLE).second.single() as Product).name)
        // A vendor query returns more than one product, in server order, whereas the handle query
        // above must give exactly one row, because single() throws on zero or several rows.
        assertEquals(listOf("Straw Hat", "Sunglasses", "Canvas Tote"), load("acme", SearchType.BY_VENDOR).second.map { (it as Product).name })
        // For a search, the fourth progress value is the query and the fifth is empty.
        assertEquals(listOf(false, false, false, "mug", ""), load("mug", SearchType.BY_SEARCH_STRING).first)
    }

    @Test
    fun searchWithoutResultsReportsNoResults() {
        val (progress, list) = load("kayak", SearchType.BY_SEARCH_STRING)

        // For a search with no hits, the first three flags read false, true, true, and the list
        // holds a single empty-state row.
        assertEquals(listOf(false, true, true), progress.take(3))
        assertEquals(true, list.single() is items.EmptyStateItem)
    }

    @Test
    fun savedSearchIsSentOnceAndUnknownCollectionFails() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Returns the text of the first new toast after a saved-search request. It idles the main
        // looper until the toast count rises or 10 seconds pass; on timeout it returns the latest
        // earlier toast, which is null if none was shown.
        fun toast(): String? {
            val shown = ShadowToast.shownToastCount()
            viewModel.sendSearchEmail(context, "kayak", "ann@example.com")
            val end = System.currentTimeMillis() + 10_000
            while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("We will email ann@example.com about \"kayak\"", toast())
        // Saving the same query and email a second time gives the "already saved" text instead of
        // a confirmation.
        assertEquals("\"kayak\" is already saved", toast())

        // An unknown collection id must reach the error callback, and the success callback throws
        // so that it cannot end the await.
        val error: Throwable = await { done -> viewModel.fetchCollection("999", { throw AssertionError() }, done) }
        assertEquals("HTTP 404 Not Found", error.message)
    }
}
