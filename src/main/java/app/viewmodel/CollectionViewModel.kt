/*
 * Builds a paged list of collection items and runs one-off repository calls for collection URLs,
 * product URLs and search emails. loadPosts wraps a CollectionDataSource in a factory, turns it
 * into a LiveData of PagedList and stores that for getPosts, so loadPosts must run first. The
 * other methods subscribe to a repository call, hand what arrives to the caller's lambdas, and
 * keep no state between calls.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.checkout.CollectionRequest
import app.repository.CollectionRepository
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConstants
import datasource.CollectionDataSource
import display.DisplayItem
import okhttp3.ResponseBody
import org.json.JSONObject
import utils.ViewUtils

class CollectionViewModel(private val repository: CollectionRepository) : ViewModel() {

    /**
     * Stays unset until loadPosts runs, so calling getPosts before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var postsLiveData: LiveData<PagedList<DisplayItem>>
    private var progressBarState: MutableLiveData<Boolean> = MutableLiveData()
    private var query: String = AppConstants.EMPTY_STRING

    private fun buildPagedListBuilder(
            requestBody: CollectionRequest,
            config: PagedList.Config,
            onProgressBarConfig: ((Boolean, Boolean, Boolean, String, String) -> Unit?)?
    ): LivePagedListBuilder<Int, DisplayItem> {
        // Paging calls create for the first load and again after each invalidation, so each call
        // builds a fresh CollectionDataSource over the same repository and request body.
        val factory: DataSource.Factory<Int, DisplayItem> = object : DataSource.Factory<Int, DisplayItem>() {
            override fun create(): DataSource<Int, DisplayItem> {
                // Progress updates from the data source are forwarded to the caller, if any
                return CollectionDataSource(
                        repository, requestBody,
                        fun(isFirstLiveData: Boolean, isFetching: Boolean, orderChanged: Boolean, title: String, categoryId: String) {
                            if (onProgressBarConfig != null)
                                onProgressBarConfig(isFirstLiveData, isFetching, orderChanged, title, categoryId)
                        })
            }
        }
        return LivePagedListBuilder(factory, config)
    }

    fun loadPosts(request: CollectionRequest,
                  onProgressBarConfig: (Boolean, Boolean, Boolean, String, String) -> Unit?) {
        // Pages of 10 with a prefetch distance of 2: if the first load returns 30 items (the
        // default initial hint is three pages), binding item 28 asks for the next 10. With
        // placeholders off, the list size counts only loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(10)
                .setPrefetchDistance(2)
                .setEnablePlaceholders(false)
                .build()
        // Each call replaces the stored LiveData, so observers of an earlier one never see the new
        // request and must observe getPosts again.
        postsLiveData = buildPagedListBuilder(request, config, onProgressBarConfig).build()
    }

    fun getPosts(): LiveData<PagedList<DisplayItem>> {
        return postsLiveData
    }

    fun fetchCollection(collectionId: String,
                        onSuccess: (String) -> Unit,
                        onErrorReturn: (Throwable) -> Unit?) {

        repository.fetchCollection(collectionId)
                .subscribe({
                    onErrorReturn(it)
                }, {
                    // Reads the whole body into a string and parses it; a body that is not a JSON
                    // object makes the constructor throw, and a missing "url" key gives the empty
                    // constant.
                    val json = JSONObject(it.string())
                    val collectionUrl = json.optString("url", AppConstants.EMPTY_STRING)
                    onSuccess(collectionUrl)
                })
    }

    fun fetchProductUrl(productId: String, onSuccess: (ResponseBody) -> Unit, onErrorReturn: (Throwable) -> Unit?) {
        repository.fetchProductUrl(productId)
                .subscribe({
                    onErrorReturn(it)
                }, {
                    onSuccess(it)
                })
    }

    fun sendSearchEmail(context: Context, keyword: String, email: String) {
        repository.sendSearchEmail(keyword, email)
                .subscribe({
                    // Both handlers end in a toast: the first shows the fixed string resource, the
                    // second shows the message of what it receives.
                    ViewUtils.showToast(context, context.getString(R.string.error_while_fetching_json))
                }, {
                    ViewUtils.showToast(context, it.message)
                })
    }

}
