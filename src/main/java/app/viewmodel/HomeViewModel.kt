package app.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.common.PageWidgets
import app.repository.HomeRepository
import app.widgets.ProductSliderItem
import app.widgets.ProductWidgetItem
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.appController
import com.qualaro.robin.kotlin.errorReporter
import items.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.json.JSONObject
import setup.TreeSetup
import uc.ProductFetcher

/**
 * The store config and the rows of a page: the page's first rows, then the home page's further
 * widget pages from the API as the list scrolls.
 */
class HomeViewModel(private val repository: HomeRepository) : ViewModel() {
    /**
     * What the UI observes; each loadWidgets swaps the source behind it, so observers stay
     * subscribed.
     */
    private val pagedData = MediatorLiveData<PagedList<ListItem>>()
    private var source: LiveData<PagedList<ListItem>>? = null
    private var loadedPages = 0
    /**
     * Callbacks are posted here because paging loads run off the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    fun loadAppConfig(appId: String, onSuccess: (ResponseBody) -> Unit, onError: (Throwable) -> Unit) {
        repository.getHomeSettings(appId).subscribe(onError, onSuccess)
    }

    /**
     * Pages the rows of [pageHandle], starting with [widgets]. [callback] gets (isComplete,
     * isLoading): (false, true) when a page starts loading, (false, false) once its rows are in
     * the list, (true, false) when a page could not be loaded.
     */
    fun loadWidgets(
        context: Context, widgets: List<ListItem>, pageHandle: String, hasNextPage: Boolean,
        callback: (isComplete: Boolean, isLoading: Boolean) -> Unit
    ) {
        loadedPages = 0
        val factory = object : DataSource.Factory<Int, ListItem>() {
            override fun create(): DataSource<Int, ListItem> = WidgetPages(widgets, hasNextPage, callback)
        }
        // Pages of 4 rows; the next page is asked for when 2 rows remain unseen.
        val config = PagedList.Config.Builder().setPageSize(WIDGETS_PER_PAGE).setPrefetchDistance(2)
            .setEnablePlaceholders(false).build()
        // The old list's source is dropped first, so the earlier list cannot overwrite the new
        // one.
        source?.let { pagedData.removeSource(it) }
        source = LivePagedListBuilder(factory, config).build().also { live ->
            pagedData.addSource(live) { list ->
                pagedData.value = list
                // Fires for each new PagedList, not for pages appended to it; those report from
                // loadAfter.
                callback(false, false)
            }
        }
        callback(false, true)
    }

    fun pagedData(): LiveData<PagedList<ListItem>> = pagedData

    /**
     * Native checkout after a new config: the cart's lines are checked against the store's stock
     * again and cut down to it; [onCartChanged] runs when a line changed. Guests are told by a
     * toast, customers by a popup.
     */
    fun checkoutWithToast(onCartChanged: () -> Unit, onChecked: () -> Unit) = checkCart(onCartChanged, onChecked)

    fun checkoutWithPopup(onCartChanged: () -> Unit, onChecked: () -> Unit) = checkCart(onCartChanged, onChecked)

    private fun checkCart(onCartChanged: () -> Unit, onChecked: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val store = appController.getDataManager().getCartStore()
            val lines = store.cartItems()
            val stock = ProductFetcher.load(lines.map { it.productID }.distinct()).flatMap { it.variants.orEmpty() }
                .associate { it.id to it.availableQuantity }
            // A line changes only when its variant is known and its quantity exceeds stock; lines
            // of unknown variants stay as they are.
            val changed = lines.filter { line -> stock[line.optionString]?.let { line.quantity > it } == true }
            // getValue cannot throw: changed holds only lines whose variant has a stock entry.
            changed.forEach { it.quantity = stock.getValue(it.optionString) }
            // Lines cut to zero leave the cart: quantity 3 with stock 0 drops the line.
            store.saveCart(lines.filter { it.quantity > 0 })
            // Both callbacks run on the IO dispatcher, not the main thread.
            if (changed.isNotEmpty()) onCartChanged()
            onChecked()
        }
    }

    fun loadedPages(): Int = loadedPages

    private inner class WidgetPages(
        private val widgets: List<ListItem>, private val hasNextPage: Boolean,
        private val callback: (Boolean, Boolean) -> Unit
    ) : PageKeyedDataSource<Int, ListItem>() {
        override fun loadInitial(params: LoadInitialParams<Int>, result: LoadInitialCallback<Int, ListItem>) {
            // The first page is the widgets passed in, with no request; page 2 is the first from
            // the API.
            loadedPages = 1
            result.onResult(withProducts(widgets), null, if (hasNextPage) 2 else null)
        }

        override fun loadAfter(params: LoadParams<Int>, result: LoadCallback<Int, ListItem>) {
            main.post { callback(false, true) }
            val page = try {
                JSONObject(runBlocking { repository.getHomePage(AppConstants.APP_ID, params.key).execute() }.string())
            } catch (e: Exception) {
                errorReporter.logException(e, true)
                // An empty page with no next key ends paging; the list keeps the rows it has.
                result.onResult(emptyList(), null)
                main.post { callback(true, false) }
                return
            }
            val rows = PageWidgets.buildWidgets(TreeSetup.parseWidgets(page.optJSONArray("widgets")))
            // The next key is this key plus one only while the page says hasNextPage; a missing
            // flag counts as false.
            result.onResult(withProducts(rows), if (page.optBoolean("hasNextPage")) params.key + 1 else null)
            loadedPages = params.key
            main.post { callback(false, false) }
        }

        override fun loadBefore(params: LoadParams<Int>, result: LoadCallback<Int, ListItem>) {}
    }

    /** The rows, with the products of the product rows' items fetched. */
    private fun withProducts(rows: List<ListItem>): List<ListItem> = rows.onEach { row ->
        val (items, products) = when (row) {
            is ProductWidgetItem -> row.items to row.products
            is ProductSliderItem -> row.items to row.products
            else -> return@onEach
        }
        // Filled only when empty, so a row that already holds products is not fetched again; items
        // of other types are skipped.
        if (products.isEmpty()) products.addAll(ProductFetcher.load(items.filter { it.type == "product" }.map { it.value }))
    }

    companion object {
        const val WIDGETS_PER_PAGE = 4
    }
}
