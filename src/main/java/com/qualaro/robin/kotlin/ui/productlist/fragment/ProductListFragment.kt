/*
 * Shows a paged two-column product list for a collection id, vendor, search term or handle, and
 * wires the host ProductListActivity's toolbar buttons around it. onViewCreated runs in a fixed
 * order: initProductList creates the view model and delegation adapter, loadPageConfig reads page
 * settings, then readIntentArguments parses the intent or deep link, sets up sort/filter, share,
 * home and price testing, and calls fetchProduct. fetchProduct turns the stored identifiers into a
 * query and search type, asks the view model to load pages, and updates the saved-search banner,
 * sort bar, title and analytics from the load callback. Sort choices and filter results change
 * sortBy or filterParams and call fetchProduct again.
 */
package com.qualaro.robin.kotlin.ui.productlist.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import clevertap.CleverTapHelper
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import com.qualaro.model.Product
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.FilterActivity
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.activity.SearchActivity
import com.qualaro.robin.kotlin.errorReporter
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity
import app.common.AppHelper
import app.common.ColorValidator
import databinding.FragmentProductListBinding
import decoration.GridDividerDecoration
import com.hannesdorfmann.adapterdelegates4.paging.PagedListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.delegates.createBannerDelegate
import app.delegates.createCollectionDelegate
import app.delegates.createEmptyStateDelegate
import app.delegates.ProductGridAdapter
import factory.CollectionViewModelFactory
import display.DisplayItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import leaflet.LeafletHelper
import listener.NavigationListener
import org.json.JSONObject
import parsers.ProductParser
import productrow.ProductRowItem
import app.checkout.CollectionRequest
import app.config.Screen
import search.SearchType
import settings.AppSettings
import analytics.Analytics
import utils.NavigationUtils
import utils.TranslationUtils
import utils.ViewUtils
import app.viewmodel.CollectionViewModel

/**
 * Acts as a NavigationListener through onNavigate. It expects its host to be ProductListActivity,
 * because several setup methods cast the activity to that type to reach its toolbar buttons.
 */
class ProductListFragment : Fragment(), NavigationListener {

    /**
     * Set from the page config in loadPageConfig and read in setupToolbarIcons, so loadPageConfig
     * has to run before readIntentArguments.
     */
    private var hideSearchIcon: Boolean = false

    /**
     * Created in initProductList. Every method that calls the view model depends on that having
     * run first.
     */
    lateinit var viewModel: CollectionViewModel
    lateinit var binding: FragmentProductListBinding
    /**
     * Built in initProductList and fed by the posts LiveData that fetchProduct observes. It stays
     * null if the fragment had no context when the list was set up.
     */
    var adapter: PagedListDelegationAdapter<DisplayItem>? = null
        private set
    /**
     * handle, vendor, categoryId and searchString are the inputs that resolveSearchType ranks to
     * pick the query. categoryId is public and is overwritten after each load.
     */
    private var handle: String? = null
    private var vendor: String? = null
    var categoryId: String? = null
    private var name: String? = null
    private var sourceClassName: String = AppConstants.EMPTY_STRING
    private var imageUrl: String? = null
    private var rootValue: String? = null

    private var searchString: String? = null
    private var source = AppConstants.EMPTY_STRING
    private var sortBy: String = AppConstants.EMPTY_STRING
    private var initialSortFlag: Boolean = true
    private var clickEnabledFlag: Boolean = true
    /**
     * Becomes true only when a non-empty toolbarTitle extra was accepted. After that, titles
     * returned by a load no longer replace the toolbar title.
     */
    var toolbarTitleSet: Boolean = false
        private set
    /**
     * Filter JSON from FilterActivity. An empty string means no filter, and it is passed on as
     * empty when null.
     */
    private var filterParams: String? = null
    /**
     * Derived by resolveSearchType on every fetch. It is never read straight from the intent.
     */
    private var query: String? = null
    var title: String? = null

    /**
     * Cleared for one second by onProductClick, so that repeat add taps in that window are
     * ignored.
     */
    private var navigationAllowed: Boolean = true // Default to true for allowing navigation

    /**
     * Registered as a property initializer, which places it before the fragment is created, as the
     * Activity Result API requires.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilterResult(result)
        }

    /**
     * A cancelled or failed filter screen leaves filterParams as they were and does not reload.
     */
    private fun onFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            filterParams = result.data?.getStringExtra("filter")
            // An empty JSON object from the filter screen is treated as no filter. For example,
            // "{}" becomes the empty string before the reload.
            if(filterParams == "{}") {
                filterParams = AppConstants.EMPTY_STRING
            }
            fetchProduct()
        }
    }

    /**
     * Picks the identifier with the highest priority: category id first, then vendor, then search
     * string, then handle. It also stores that identifier in query as a side effect. For example,
     * with categoryId "123" and searchString "Shoes", the result is BY_COLLECTION_ID with query
     * "123". When every input is empty, query keeps its earlier value and BY_HANDLE is returned.
     */
    private fun resolveSearchType(): SearchType {
        return when {
            categoryId.isNullOrEmpty() -> {
                when {
                    vendor.isNullOrEmpty() -> {
                        if (searchString.isNullOrEmpty()) {
                            // An empty handle still yields BY_HANDLE but leaves query untouched.
                            if (!handle.isNullOrEmpty()) {
                                query = handle
                            }
                            SearchType.BY_HANDLE
                        } else {
                            query = searchString
                            SearchType.BY_SEARCH_STRING
                        }
                    }
                    else -> {
                        query = vendor
                        SearchType.BY_VENDOR
                    }
                }
            }

            else -> {
                query = categoryId
                SearchType.BY_COLLECTION_ID
            }
        }
    }


    /**
     * Called with the load callback's showNoPostsMsg flag. The loading view becomes visible only
     * when that flag is true.
     */
    fun setLoading(isLoading: Boolean) {
        binding.loadingView.updateLoaderState(isLoading)
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Only works when the host is ProductListActivity. Any other host leaves the home button
     * untouched.
     */
    private fun setupHomeIcon() {
        if (AppConfig.homeIconInSearchResultsPagesEnabled) {
            (activity as? com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity)?.let { productListActivity ->
                if (sourceClassName != "HomeActivity") {
                    productListActivity.binding.homeButton.visibility = View.VISIBLE
                } else {
                    productListActivity.binding.homeButton.visibility = View.GONE
                }
                productListActivity.binding.homeButton.setOnClickListener { v ->
                    val intent = Intent(activity, HomeActivity::class.java)
                    // CLEAR_TOP brings back an existing HomeActivity and finishes the activities
                    // above it, so they are not stacked again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Only runs when price testing is enabled. A device with no stored id is registered, and one
     * that has an id is updated. When there is no network, a no-network message is shown instead.
     */
    private fun checkPriceTesting() {
        activity?.let { activity ->
            if (AppConfig.isPriceTestingEnabled) {
                if (ViewUtils.isNetworkAvailable(activity)) {
                    val deviceId: CharSequence = LeafletHelper.getLeafletDeviceId(activity)
                    if (deviceId.length == 0) {
                        LeafletHelper.registerDevice(activity)
                    } else {
                        LeafletHelper.updateDevice(activity)
                    }
                } else {
                    ViewUtils.showNoNetworkMessage(activity, null, AppConstants.EMPTY_STRING)
                }
            }
        }
    }

    /**
     * The banner is shown only when the feature flag is on and the list was opened with source
     * "SearchActivity", compared without case. In every other case it is hidden.
     */
    private fun updateSavedSearch(isNoResults: Boolean) {
        if (AppConfig.savedSearchNotifEnabled && source.equals("SearchActivity", ignoreCase = true)) {
            binding.savedSearchView.visibility = View.VISIBLE
            binding.savedSearchView.setCompactMode(isNoResults)

            // With no results the banner has no background and no margin, above the empty state;
            // with results it has an 8 dp margin. Either way it wraps its content.
            if (isNoResults) {
                binding.savedSearchView.setBackgroundResource(0)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.savedSearchView.layoutParams = layoutParams
            } else {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val margin = ViewUtils.dpToPx(8.0)
                layoutParams.setMargins(margin, margin, margin, margin)
                binding.savedSearchView.layoutParams = layoutParams
            }

            // The notify action sends the current query to the logged-in user's email. A tap with
            // no query does nothing, and a tap with no user shows a login prompt instead.
            binding.savedSearchView.setNotifyClickAction {
                if (UserSession.getCurrentUser() != null) {
                    query?.let {
                        context?.let { context ->
                            viewModel.sendSearchEmail(
                                context,
                                it,
                                UserSession.getCurrentUser().email
                            )
                        }
                    }
                } else {
                    ViewUtils.showToast(
                        context,
                        TranslationUtils.translate(
                            AppSettings.registerOrLoginKey(),
                            getString(R.string.pls_register_or_login)
                        )
                    )
                }
            }
        } else {
            binding.savedSearchView.visibility = View.GONE
        }
    }


    /**
     * The collection path is fetched through the view model into an ObjectRef, so the click
     * listener below reads whatever the fetch callback last stored there. Until that callback
     * runs, the path is the empty string.
     */
    private fun setupShareButton() {
        if (AppConfig.shareCollectionEnabled) {
            val collectionUrl = Ref.ObjectRef<String>()
            collectionUrl.element = AppConstants.EMPTY_STRING

            categoryId?.let {
                viewModel.fetchCollection(it, { collectionPath ->
                    collectionUrl.element =
                        collectionPath
                }, { throwable ->
                    errorReporter.logException(throwable, false)
                })
            }

            // When the list has a category id or a handle, the share button takes the search
            // button's place. This method runs after setupToolbarIcons, so the visibility set here
            // is the last one applied.
            if (!categoryId.isNullOrEmpty() || !handle.isNullOrEmpty()) {
                (activity as com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity).binding.shareButton.visibility =
                    View.VISIBLE
                (activity as com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity).binding.searchButton.visibility =
                    View.GONE
            } else {
                (activity as com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity).binding.shareButton.visibility =
                    View.GONE
                (activity as com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity).binding.searchButton.visibility =
                    View.VISIBLE
            }

            (activity as com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity).binding.shareButton.setOnClickListener {
                // With neither a handle nor a category id, url stays null and a tap does nothing.
                var url: String? = null
                // A handle takes priority over a category id, which the first page sets for every
                // list; with a handle, the path is built as /collections/<handle>.
                if (handle != null) {
                    url = "${AppConstants.STORE_URL}/collections/${handle}"
                } else if (categoryId != null) {
                    url = "${AppConstants.STORE_URL}${collectionUrl.element}"
                }

                url?.let { shareUrl ->
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareUrl)
                    }
                    startActivity(Intent.createChooser(shareIntent, "Share via"))
                }
            }
        }
    }

    /**
     * Failures while starting or stopping the shimmer are caught and printed, so a shimmer problem
     * cannot interrupt a load.
     */
    private fun toggleShimmer(isEnable: Boolean) {
        try {
            if (isEnable) {
                binding.shimmerLayout.visibility = View.VISIBLE
                binding.shimmerLayout.startShimmer()
            } else {
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The bar is shown only when sort/filter is enabled and the load found results. Filter
     * visibility is refreshed before the bar appears.
     */
    private fun toggleSortFilter(isEnable: Boolean) {
        if (AppConfig.sortFilterEnabled && isEnable) {
            binding.sortFilterView.updateFilterVisibility()
            binding.sortFilterView.visibility = View.VISIBLE
        } else {
            binding.sortFilterView.visibility = View.GONE
        }
    }

    /**
     * Casts without a null check, so it needs a ProductListActivity host. It is called only on the
     * path without a deep link.
     */
    private fun setupToolbarIcons() {
        val act = activity as com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity

        val searchImg = act.binding.searchButton
        // The search icon is only ever hidden here, never re-shown. setupShareButton can still
        // change its visibility afterwards.
        if (hideSearchIcon) {
            searchImg.visibility = View.GONE
        }
        searchImg.setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        val cartImg = act.binding.cartButton
        // A custom cart icon URL from the addon config "toolbar_icon.android_cart_icon" replaces
        // the layout's icon through Glide. Without that key, the default icon stays.
        if (AppConfig.addonConfigJson.has("toolbar_icon") &&
            AppConfig.addonConfigJson.getJSONObject("toolbar_icon").has("android_cart_icon")
        ) {
            val cartIcon = AppConfig.addonConfigJson.getJSONObject("toolbar_icon")
                .getString("android_cart_icon")

            Glide.with(cartImg)
                .load(cartIcon)
                .into(cartImg)
        }
        // The source extra is passed along when navigating to the cart.
        cartImg.setOnClickListener { NavigationUtils.navigate(activity, act, DynamicObject().apply { type = Screen.CART.key }, source) }
    }

    /**
     * The default sort comes from the addon config first, and a sortParam extra overrides it. The
     * intent then sets the list identifiers and title, the remaining setup calls run, and the
     * first fetch starts. Any exception thrown while the intent is read is printed, and it skips
     * the rest of the setup.
     */
    private fun readIntentArguments() {
        try {
            if (AppConfig.addonConfigJson.has("sort") && AppConfig.addonConfigJson.getJSONObject("sort")
                    .has("default")
            ) {
                sortBy = AppConfig.addonConfigJson.getJSONObject("sort")
                    .getString("default").toString()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        activity?.intent?.let { intent ->
            if (intent.hasExtra("source")) {
                source = intent.getStringExtra("source") ?: AppConstants.EMPTY_STRING
            }
            if (intent.hasExtra("sortParam")) {
                sortBy = intent.getStringExtra("sortParam") ?: AppConstants.EMPTY_STRING
            }
            if (intent.hasExtra("sourceClassName")) {
                sourceClassName = intent.getStringExtra("sourceClassName") ?: AppConstants.EMPTY_STRING
            }

            val uri = intent.data
            try {
                // With a deep link, "q" wins and makes this a search. Otherwise a "name" parameter
                // turns "id" into both the category id and the search string. Otherwise a handle
                // extra is used. The toolbar and toolbar icons are set up only on the path without
                // a deep link.
                if (uri != null) {
                    val id = uri.getQueryParameter("id")
                    name = uri.getQueryParameter("name")
                    if (uri.getQueryParameter("q") != null) {
                        searchString = uri.getQueryParameter("q")
                        title = searchString
                    } else if (name != null) {
                        searchString = id
                        categoryId = id
                        title = name
                    } else if (intent.hasExtra("handle")) {
                        handle = intent.getStringExtra("handle")
                        title = handle
                    }
                } else {
                    // Only the first extra present is used, in this order: keyword,
                    // categoryString, handle, vendor, image_url. For example, an intent carrying
                    // both keyword and vendor is treated as a keyword search.
                    when {
                        intent.hasExtra("keyword") -> {
                            val keyword = intent.getStringExtra("keyword")
                            searchString = keyword
                            // A CleverTap search event is sent only when CleverTap is enabled both
                            // as a constant and in the app config.
                            if (AppConstants.IS_CLEVERTAP_ENABLED && AppConfig.cleverTapEnabled && keyword != null) {
                                CleverTapHelper.pushEvent(
                                    context,
                                    CleverTapHelper.searchEventName(),
                                    keyword
                                )
                            }
                        }

                        intent.hasExtra("categoryString") -> {
                            searchString = intent.getStringExtra("categoryString")
                            categoryId = intent.getStringExtra("categoryId")
                        }

                        intent.hasExtra("handle") -> {
                            handle = intent.getStringExtra("handle")
                            title = handle
                            if (intent.hasExtra("rootValue")) {
                                rootValue = intent.getStringExtra("rootValue")
                            }
                        }

                        intent.hasExtra("vendor") -> {
                            vendor = intent.getStringExtra("vendor")
                        }

                        intent.hasExtra("image_url") -> {
                            imageUrl = intent.getStringExtra("image_url")
                        }
                    }

                    // A toolbarTitle extra is ignored for search sources, so search lists keep the
                    // search term or the title returned by the load.
                    if (!AppHelper.isSearchSource(source) && intent.hasExtra("toolbarTitle")) {
                        val toolbarTitle = intent.getStringExtra("toolbarTitle")
                        if (!toolbarTitle.isNullOrEmpty()) {
                            title = toolbarTitle
                            toolbarTitleSet = true
                        }
                    }

                    // Ensure title is non-null
                    if (title == null) {
                        title = AppConstants.EMPTY_STRING
                    }

                    // The toolbar starts with an empty title. fetchProduct sets the real one once
                    // the first load returns.
                    ViewUtils.setupToolbar(activity as AppCompatActivity?, AppConstants.EMPTY_STRING)
                    setupToolbarIcons()
                }

                // These calls read the identifiers set above, so they have to follow the parsing.
                // fetchProduct comes last because it uses sortBy, the identifiers and the adapter.
                setupSortFilter()
                setupShareButton()
                setupHomeIcon()
                checkPriceTesting()
                fetchProduct()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs before readIntentArguments, so collectionId is built from whatever categoryId holds at
     * that point. The card-click lambda, by contrast, reads categoryId at the moment of the click.
     */
    private fun initProductList() {
        viewModel = ViewModelProvider(this, CollectionViewModelFactory()).get(CollectionViewModel::class.java)

        context?.let { context ->
            val delegateManager = AdapterDelegatesManager<List<DisplayItem>>()
                .addDelegate(
                    ProductGridAdapter(
                    collectionId = categoryId ?: AppConstants.EMPTY_STRING,
                    onCardClick = { product ->
                        NavigationUtils.navigate(
                            activity,
                            context,
                            DynamicObject().apply { type = "product"; value = product.productID; name = product.name },
                            categoryId ?: AppConstants.EMPTY_STRING
                        )
                    },
                        onAddClick = { product ->
                            if (navigationAllowed) {
                                onProductClick(product)
                            }
                        }
                    )
                )
                .addDelegate(createBannerDelegate(context))
                .addDelegate(createCollectionDelegate())
                .addDelegate(createEmptyStateDelegate(context))
            // The delegates get view types in the order they were added, so the product grid
            // delegate is view type 0.
            adapter = PagedListDelegationAdapter(
                delegateManager,
                diffCallback
            )

            val gridLayoutManager = GridLayoutManager(context, 2)
            // Product grid items (view type 0) take one of the two spans, so two sit side by side.
            // Banners, collections and the empty state take both spans, the full width.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter?.getItemViewType(position)) {
                        0 -> 1
                        else -> 2 // All other view types
                    }
                }
            }

            binding.recyclerView.apply {
                layoutManager = gridLayoutManager
                adapter = this@ProductListFragment.adapter
            }

            // Handle gridlines if needed
            AppConstants.DEFAULT_PAGES_JSON?.let { pagesJson ->
                if (pagesJson.has("search-results-page")) {
                    val config = pagesJson.getJSONObject("search-results-page").optJSONObject("config")
                    // Divider lines are added only when show_gridlines is true and gridlines_color
                    // is a non-empty colour that ColorValidator accepts. Otherwise the grid has no
                    // dividers.
                    config?.let {
                        if (it.optBoolean("show_gridlines")) {
                            val colorHex = it.optString("gridlines_color")
                            if (colorHex.isNotEmpty() && ColorValidator.isValidColor(colorHex)) {
                                binding.recyclerView.addItemDecoration(
                                    GridDividerDecoration(1, Color.parseColor(colorHex))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorting passes the handle and the current sortBy to the sort list. Choosing an option stores
     * its alias and reloads. The filter screen is opened with searchString as its keyword, and its
     * result comes back through filterLauncher.
     */
    private fun setupSortFilter() {
        if (AppConfig.sortFilterEnabled) {

            binding.sortFilterView.refreshSortList(handle, sortBy, false)
            binding.sortFilterView.setFilterClickAction {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("keyword", searchString)
                filterLauncher.launch(intent)
            }

            binding.sortFilterView.updateFilterVisibility()

            binding.sortFilterView.setSortSelectedAction { sortOption ->
                sortBy = sortOption.alias
                fetchProduct()
            }
        }
    }

    /**
     * Writes to the global AppConfig.hideOutOfStockProducts. When a config object exists but has
     * no hideOutOfStock key, it falls back to true.
     */
    private fun loadPageConfig() {
        AppConstants.DEFAULT_PAGES_JSON?.let { json ->
            json.optJSONObject("search-results-page")?.let { searchPage ->
                searchPage.optJSONObject("config")?.let { config ->
                    hideSearchIcon = config.optBoolean("hideSearchIcon", false)
                    AppConfig.hideOutOfStockProducts = config.optBoolean("hideOutOfStock", true)
                }
            }
        }
    }

    /**
     * Starts the shimmer and then resolves the search type, which also sets query. If query is
     * still null, no request is sent.
     */
    fun fetchProduct() {
        toggleShimmer(true)
        val searchType = resolveSearchType()

        query?.let {
            viewModel.loadPosts(
                CollectionRequest(
                    query = it,
                    searchType = searchType,
                    sortBy = sortBy,
                    filterParams = filterParams ?: AppConstants.EMPTY_STRING,
                    rootValue = rootValue ?: AppConstants.EMPTY_STRING
                )
            ) { isSingleProduct, showNoPostsMsg, isNoResults, resultTitle, resultCategoryId ->

                if (!isSingleProduct) {
                    updateSavedSearch(isNoResults)

                    if (isNoResults) {
                        toggleSortFilter(false)
                    } else {
                        toggleSortFilter(true)
                        activity?.let {
                            binding.searchHeaderView.bindSubcategories(
                                it,
                                query
                            )
                        }
                    }

                    toggleShimmer(false)

                    // The title returned by the load replaces the current one unless a
                    // toolbarTitle extra has already fixed it.
                    if (resultTitle!!.isNotEmpty() && !toolbarTitleSet) {
                        title = resultTitle
                    }

                    // After each load categoryId takes the returned id, so on the next sort or
                    // filter reload resolveSearchType picks BY_COLLECTION_ID whenever that id is
                    // non-empty. This holds even for lists first opened by handle or search.
                    categoryId = resultCategoryId

                    ViewUtils.setToolbarTitle(activity as AppCompatActivity?, title)

                    // The view_subcollection event, named by title, is logged for every list type
                    // except a free-text search.
                    if (searchType != SearchType.BY_SEARCH_STRING) {
                        val eventParams = JSONObject()
                        try {
                            eventParams.put("Name", title)
                        } catch (e: Exception) {
                            errorReporter.logException(e, false)
                            e.printStackTrace()
                        }
                        Analytics.logEvent("view_subcollection", eventParams, context)
                    }
                }

                setLoading(showNoPostsMsg)
            }
            lifecycleScope.launch {
                // Page lists are observed with viewLifecycleOwner, so delivery to the adapter
                // stops when the fragment's view is destroyed.
                viewModel.getPosts().observe(viewLifecycleOwner) {
                    adapter?.submitList(it)
                }
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates with the fragment's own inflater and does not attach to the container; the
        // framework adds the returned root.
        binding = FragmentProductListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Rebinds every row each time the fragment resumes.
        CoroutineScope(Dispatchers.Main).launch {
            adapter?.notifyDataSetChanged()
        }

        ViewUtils.onScreenResumed(context, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the view model and adapter have to exist, and hideSearchIcon has to
        // be read, before readIntentArguments sets up the toolbar and starts the first fetch.
        initProductList()
        loadPageConfig()
        readIntentArguments()
    }

    /**
     * Locks add taps, shows the progress bar, then fetches the full product. A product that parses
     * with a name opens the variants bottom sheet, and an unnamed product or a failure shows a
     * generic error. The progress bar is hidden on every path. The one-second unlock is posted
     * before the request and fires whether the request succeeds or fails.
     */
    fun onProductClick(p: Product) {
        navigationAllowed = false // Disable navigation
        binding.progressBar.visibility = View.VISIBLE // Show progress bar
        Handler(Looper.getMainLooper()).postDelayed({
            enableClicks()
        }, 1000)
        viewModel.fetchProductUrl(
            productId = p.productID,
            onSuccess = { responseBody ->
                val productJsonObject = JSONObject(responseBody.string())
                val product = ProductParser.parse(productJsonObject, p)

                if (product.name != null) {
                    val sheet: DialogFragment? =
                        activity?.let { VariantsBottomSheetFragment(product, it, it) }
                    activity?.let {
                        sheet?.show(it.supportFragmentManager, "search")
                    }
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.GONE
                    ViewUtils.showToast(
                        context,
                        resources.getString(R.string.generic_error_message)
                    )
                }
            },
            onErrorReturn = { throwable: Throwable ->
                binding.progressBar.visibility = View.GONE
                ViewUtils.showToast(
                    context,
                    resources.getString(R.string.generic_error_message)
                )
            }
        )
    }

    /**
     * Builds the navigation target from the map's "type", "value" and "name" entries. A missing
     * key gives null for that field.
     */
    override fun onNavigate(parameters: HashMap<String, String>) {
        activity?.let {
            NavigationUtils.navigate(
                it,
                it,
                DynamicObject().apply { type = parameters["type"]; value = parameters["value"]; name = parameters["name"] },
                "ProductListActivity"
            )
        }
    }

    private fun enableClicks() {
        navigationAllowed = true
    }


    /**
     * Product rows count as the same item, and as having the same contents, when their product
     * lists are equal. Any other item is matched by equality, but its contents always report as
     * changed, so it is rebound whenever a new page list is diffed.
     */
    object diffCallback : DiffUtil.ItemCallback<DisplayItem>() {
        override fun areItemsTheSame(
            oldItem: DisplayItem,
            newItem: DisplayItem
        ): Boolean {
            return if (oldItem is ProductRowItem && newItem is ProductRowItem) {
                oldItem.productList == newItem.productList
            } else {
                oldItem == newItem
            }
        }

        override fun areContentsTheSame(
            oldItem: DisplayItem,
            newItem: DisplayItem
        ): Boolean {
            return if (oldItem is ProductRowItem && newItem is ProductRowItem) {
                oldItem.productList == newItem.productList
            } else {
                false
            }
        }
    }
}
