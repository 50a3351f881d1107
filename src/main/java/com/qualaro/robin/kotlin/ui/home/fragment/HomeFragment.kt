/*
 * Shows one page of widgets in a vertical list and keeps that list current. When the view is
 * created, the view model and a delegate-based paged adapter are built first. The page is then
 * chosen from the arguments or the host activity, its rows go to the view model, and the paged
 * list it returns is fed to the adapter. A repeating countdown hides or shows rows that have start
 * and end times, and media players handed to the media delegate are paused and resumed with the
 * fragment. Pull-to-refresh or the retry dialog reloads the app config and then rebuilds the page
 * or restarts the activity.
 */
package com.qualaro.robin.kotlin.ui.home.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import items.ListItem
import co.tapcart.app.id_LQlxpVYk5f.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.paging.PagedListDelegationAdapter
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.Page
import com.qualaro.model.Product
import com.qualaro.robin.activity.DynamicActivity
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.errorReporter
import adapter.delegates.BannerDelegates
import adapter.delegates.CategoryDelegates
import adapter.delegates.CategoryGridDelegate
import adapter.delegates.createCheckoutWidgetDelegate
import adapter.delegates.createDynamicListDelegate
import adapter.delegates.createCategoryTreeDelegate
import adapter.delegates.createProductGridDelegate
import adapter.delegates.createProductSliderDelegate
import adapter.delegates.createSpaceWidgetDelegate
import adapter.delegates.CountdownDelegates
import adapter.delegates.HtmlAddonDelegate
import adapter.delegates.MediaPlayerDelegates
import adapter.delegates.ProductWidgetDelegate
import adapter.delegates.ReplayWidgetDelegate
import adapter.delegates.SliderWidgetDelegate
import app.product.diff.ProductGridAdapter
import app.binding.HomeBinding
import j8.ViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.common.ColorValidator
import app.common.ListItemDiffCallbacks
import app.common.PageWidgets
import app.common.ScheduleTimeHelper
import analytics.Analytics
import analytics.AnalyticsEvent
import t9.PlayerItem
import tc.ToastHelper
import app.config.Screen
import app.viewmodel.HomeViewModel
import uc.ProductFetcher
import setup.TreeSetup
import utils.NavigationUtils
import utils.TranslationUtils
import utils.ViewUtils

/**
 * Implements the retry-dialog callback: showRetryDialog gets this fragment with the action
 * "Refresh", and onAction turns that back into refreshPageData.
 */
class HomeFragment : Fragment(), ViewUtils.ActionListener {

    /**
     * Assigned in initPagination only when a context is available; onResume, showWidgets and the
     * schedule timer read it unchecked, so initPagination must run before any of them.
     */
    lateinit var widgetListAdapter: PagedListDelegationAdapter<ListItem>
    private var isRefreshing = false
    /**
     * At most one schedule timer exists at a time: startScheduleCountDown cancels the previous one
     * before replacing it, and onDestroyView cancels the current one.
     */
    private var countDownTimer: CountDownTimer? = null
    lateinit var binding: HomeBinding
    lateinit var viewModel: HomeViewModel

    /**
     * Applied to every ready player in setPlayersPlaying; nothing in this class assigns it, so
     * resumed players get volume 0.
     */
    private var volume = 0f
    /**
     * Read only when initPagination builds the checkout delegate, so a change takes effect only
     * after the adapter is built again.
     */
    var isPreviewEnabled = false
    /**
     * Highest row count reached while scrolling, as first visible position plus visible child
     * count; it never decreases and is logged in onDestroy for the "home" page.
     */
    var viewedWidgets: Int = 0
    /**
     * Stays empty unless the arguments carry a non-empty page_handle; the value "home" switches on
     * the analytics calls in this class.
     */
    var pageHandle: String = ""
        private set

    /**
     * Handed to the media player delegate in initPagination; setPlayersPlaying walks whatever that
     * delegate has put in it.
     */
    private val mediaPlayers: ArrayList<PlayerItem> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater property, not the inflater parameter; every later
        // view access goes through this binding.
        binding = HomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initPagination creates the view model and adapter that
        // loadPageFromArguments fills, and loadPageFromArguments sets pageHandle, which the
        // analytics check below reads.
        initPagination()
        loadPageFromArguments()
        setupPullToRefresh()

        if (pageHandle == "home")
            // Only the start of the rendering-time event is logged here; showWidgets logs the same
            // event name each time its loadWidgets callback runs.
            Analytics.logEventStart(Screen.HOME, AnalyticsEvent.RENDERING_TIME.value.lowercase())
    }

    override fun onDestroyView() {
        // The schedule timer refreshes this view's rows, so it stops with the view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is lateinit, so this check skips the page metrics when initPagination never
        // ran.
        if (this::viewModel.isInitialized) {
            if (pageHandle == "home") {
                Analytics.logEventWithValue(
                    Screen.HOME,
                    AnalyticsEvent.LOADED_PAGES.value,
                    viewModel.loadedPages()
                )
                Analytics.logEventWithValue(
                    Screen.HOME,
                    AnalyticsEvent.VIEWED_WIDGETS.value,
                    viewedWidgets
                )
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again with variants-as-buttons on, onResume is called
        // directly so players restart and add-on rows reload without a lifecycle change.
        if (!hidden && AppConfig.variantsAsButtonsEnabled) {
            onResume()
        }
    }

    override fun onPause() {
        try {
            // Stops playback when the fragment leaves the foreground; setPlayersPlaying sets the
            // volume again at the same time.
            setPlayersPlaying(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setPlayersPlaying(true)
        // Runs on the main dispatcher because it notifies the adapter; snapshot() gives a fixed
        // list of the loaded rows, so each index matches an adapter position at that moment.
        CoroutineScope(Dispatchers.Main).launch {
            widgetListAdapter.currentList?.snapshot()?.let { list ->
                for (i in list.indices) {
                    // add-on widget types that are reloaded on resume
                    when (list[i].widgetData?.addOnType?.toInt()) {
                        2, 11, 13 -> {
                            // The "Reload" payload makes this a partial change: delegates get it
                            // in their payload list instead of a plain rebind. For example, a row
                            // with addOnType "11" is notified and one with "3" is left alone.
                            widgetListAdapter.notifyItemChanged(i, "Reload")
                        }
                    }
                }
            }
        }
    }

    override fun onAction(action: String?) {
        // Only "Refresh" is ever passed in, by the retry dialogs in refreshPageData and
        // restartHome; other actions are ignored.
        if (action == "Refresh") {
            refreshPageData()
        }
    }

    /**
     * Runs from the ProductFetcher callback with the fetched product. It hides the progress view
     * that onProductClicked showed, then opens the variants sheet, or shows the generic error when
     * the fetched product has no name.
     */
    private fun handleProductClick(
        context: Context,
        productWidgetAdapter: ProductGridAdapter,
        product: Product,
    ) {
        binding.progressView.visibility = View.GONE

        if (!product.name.isNullOrEmpty()) {
            // No sheet is shown once the fragment has no activity.
            activity?.let { activity ->
                VariantsBottomSheetFragment(
                    context,
                    product,
                    activity,
                    null,
                    null,
                    productWidgetAdapter
                ).also { it.show(parentFragmentManager, "TAG") }
            }
        } else {
            ViewUtils.showToast(
                context,
                context.resources.getString(R.string.generic_error_message)
            )
        }
    }

    /**
     * With the default true every bottom navigation item is disabled; false enables them again.
     * Any exception while walking the menu is sent to errorReporter and not rethrown.
     */
    private fun disableMenuItems(disabled: Boolean = true) {
        try {
            for (i in 0 until HomeActivity.bottomNavigationView.menu.size()) {
                HomeActivity.bottomNavigationView.menu.getItem(i).isEnabled = !disabled
            }
        } catch (e: Exception) {
            errorReporter.logException(e, false)
            e.printStackTrace()
        }
    }

    /**
     * Passes the built rows, the page handle and the next-page flag to the view model, then binds
     * its paged data to the adapter. The loadWidgets callback gets isComplete and isLoading: it
     * logs rendering time for "home", shows or hides the loader, and removes the shimmer once
     * loading stops.
     */
    private fun showWidgets(list: List<ListItem>?, hasNextPage: Boolean) {
        list?.let { widgets ->
            context?.let { ctx ->
                viewModel.loadWidgets(
                    ctx,
                    widgets,
                    pageHandle,
                    hasNextPage
                ) { isComplete, isLoading ->
                    if (pageHandle == "home")
                        Analytics.logEvent(
                            Screen.HOME,
                            AnalyticsEvent.RENDERING_TIME.value.lowercase()
                        )

                    setLoadingVisible(isLoading)

                    if (!isLoading) {
                        binding.shimmerFrameLayout.visibility = View.GONE
                    }

                    // When isComplete is false, the scheduled rows are taken from the adapter's
                    // current list and a countdown over them is started.
                    if (!isComplete) {
                        // widgets that have a start or end time
                        val listOfScheduledWidget =
                            widgetListAdapter.currentList?.snapshot()?.filter {
                                // A row counts as scheduled if either bound is present; the times
                                // are strings, and one that does not parse as a long counts as 0
                                // when the latest is picked.
                                it.widgetData?.widgetStarttime != null || it.widgetData?.widgetEndtime != null
                            }
                        // widgets with the latest start time and the latest end time
                        val latestStartWidget = listOfScheduledWidget?.maxByOrNull { t ->
                            t.widgetData?.widgetStarttime?.toLongOrNull() ?: 0
                        }
                        // Picked separately from latestStartWidget, so start and end may come from different
                        // widgets. Example: widget A starts at 100 and ends at 200, widget B
                        // starts at 50 and ends at 900; the duration is taken from 100 to 900.
                        val latestEndWidget = listOfScheduledWidget?.maxByOrNull { t ->
                            t.widgetData?.widgetEndtime?.toLongOrNull() ?: 0
                        }

                        // to get start time and end time
                        var startTime = latestStartWidget?.widgetData?.widgetStarttime
                        var endTime = latestEndWidget?.widgetData?.widgetEndtime
                        // The result is passed as the timer length in milliseconds;
                        // startScheduleCountDown turns a null length into 0.
                        var duration = ScheduleTimeHelper().getDuration(startTime, endTime)
                        startScheduleCountDown(listOfScheduledWidget, duration)
                    }
                }
            }
        }

        // The observer is bound to viewLifecycleOwner, so it stops delivering once the view is
        // destroyed; submitList then diffs each new paged list against the shown one.
        lifecycleScope.launch {
            viewModel.pagedData().observe(viewLifecycleOwner) {
                widgetListAdapter.submitList(it)
            }
        }
    }

    /**
     * Picks the page from the host activity type and the arguments. In HomeActivity, a true
     * "drawer" flag selects the drawer page, a non-empty page_handle looks the page up in
     * TreeSetup, and otherwise the activity's home page is used. For example, page_handle "sale"
     * sets pageHandle to "sale" and shows TreeSetup.getPage("sale"). Any other host activity shows
     * nothing.
     */
    private fun loadPageFromArguments() {
        activity?.let {
            when (it) {
                is HomeActivity -> {
                    val page = if (arguments?.getBoolean("drawer", false) == true) {
                        it.getDrawerPage()
                    } else {
                        if (!arguments?.getString("page_handle", AppConstants.EMPTY_STRING)
                                .isNullOrEmpty()
                        ) {
                            // pageHandle is only assigned in this branch, so drawer and default
                            // pages keep the value it already had, which is empty on first load.
                            pageHandle =
                                arguments?.getString(
                                    "page_handle",
                                    AppConstants.EMPTY_STRING
                                ) ?: AppConstants.EMPTY_STRING
                            TreeSetup.getPage(
                                arguments?.getString(
                                    "page_handle",
                                    AppConstants.EMPTY_STRING
                                )
                            )
                        } else {
                            it.getHomePage()
                        }
                    }
                    applyPage(page)
                }

                is DynamicActivity -> {
                    applyPage(it.getPage())
                }
            }
        }
    }

    /**
     * Only players that report isReady are touched: playWhenReady starts or pauses them, and
     * volume is set to this fragment's volume.
     */
    private fun setPlayersPlaying(state: Boolean) {
        try {
            if (mediaPlayers.size > 0) {
                for (playerItem in mediaPlayers) {
                    if (playerItem.isReady()) {
                        playerItem.player.playWhenReady = state
                        playerItem.player.volume = volume
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the view model and the delegate adapter. It also runs again after an in-place
     * refresh: ViewModelProvider returns the same HomeViewModel for this fragment, and a new
     * adapter replaces the old one.
     */
    private fun initPagination() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory()
        )[HomeViewModel::class.java]

        // Without a context nothing is built, and widgetListAdapter stays unassigned.
        context?.let { ctx ->
            val delegateManager =
                AdapterDelegatesManager<List<ListItem>>().addDelegate(BannerDelegates.createBannerDelegate(ctx, activity))
                    .addDelegate(SliderWidgetDelegate.createDelegate(activity))
                    .addDelegate(createSpaceWidgetDelegate())
                    .addDelegate(CategoryGridDelegate.createCategoryGridDelegate(activity))
                    .addDelegate(createDynamicListDelegate(ctx, activity))
                    .addDelegate(
                        createProductGridDelegate(activity) { product, productWidgetAdapter ->
                            onProductClicked(product, productWidgetAdapter)
                        }
                    )
                    .addDelegate(MediaPlayerDelegates.createDelegate(ctx, mediaPlayers, activity))
                    .addDelegate(CountdownDelegates.createCountdownDelegate(ctx, activity))
                    .addDelegate(ReplayWidgetDelegate.createDelegate(ctx, activity))
                    .addDelegate(HtmlAddonDelegate.createHtmlAddonDelegate(ctx))
                    .addDelegate(createCheckoutWidgetDelegate(ctx, isPreviewEnabled))
                    .addDelegate(createCategoryTreeDelegate(ctx))
                    .addDelegate(CategoryDelegates.createCategoryDelegate(ctx))
                    .addDelegate(
                        createProductSliderDelegate(activity) { product, productWidgetAdapter ->
                            onProductClicked(product, productWidgetAdapter)
                        }
                    )
                    .addDelegate(
                        ProductWidgetDelegate.createDelegate(ctx) { dynamic ->
                            NavigationUtils.navigate(activity, ctx, dynamic, AppConstants.EMPTY_STRING)
                        }
                    )
            // Pairs the delegate manager with a DiffUtil item callback, so submitList rebinds only
            // the rows that changed.
            widgetListAdapter = PagedListDelegationAdapter(
                delegateManager,
                ListItemDiffCallbacks.create()
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = widgetListAdapter

            // The cast holds because a LinearLayoutManager was set just above.
            val manager = binding.recyclerView.layoutManager as LinearLayoutManager
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                        // Keeps the maximum: first visible 4 with 3 children gives 7, and
                        // scrolling back to 0 with 3 children keeps 7.
                        viewedWidgets =
                            if (firstVisiblePosition + manager.childCount <= viewedWidgets) {
                                viewedWidgets
                            } else {
                                firstVisiblePosition + manager.childCount
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    private fun setupPullToRefresh() {
        // Swiping is allowed when pull-to-refresh is on or preview mode is off, and the config
        // does not disable it; otherwise the layout is disabled and any spinner is stopped.
        when {
            (AppConstants.PULL_TO_REFRESH_ENABLED || !AppConstants.HAS_PREVIEW_MODE_ENABLED)
                    && !AppConfig.disablePullToRefresh -> {
                binding.swipeRefresh.isEnabled = true
                // The spinner uses the toolbar content color on a light toolbar and the primary
                // color otherwise; Color.parseColor throws on a string it cannot parse.
                if (ViewUtils.isLightToolbar()) {
                    if (!AppConstants.TOOLBAR_CONTENT_COLOR.isNullOrEmpty()) {
                        binding.swipeRefresh.setColorSchemeColors(
                            Color.parseColor(AppConstants.TOOLBAR_CONTENT_COLOR)
                        )
                    }
                } else if (!AppConstants.PRIMARY_COLOR.isNullOrEmpty()) {
                    binding.swipeRefresh.setColorSchemeColors(
                        Color.parseColor(AppConstants.PRIMARY_COLOR)
                    )
                }

                // With bottom navigation, swiping is allowed only on the home tab or when no tab
                // is recorded; the tab name is compared ignoring case.
                if (HomeActivity.isBottomNavigationEnabled) {
                    binding.swipeRefresh.isEnabled =
                        HomeActivity.currentBottomTabPage.isEmpty() || HomeActivity.currentBottomTabPage.equals(
                            "home",
                            true
                        )
                }

                // On any other tab, a swipe that does get through only stops the spinner and loads
                // nothing.
                if (HomeActivity.currentBottomTabPage.isNotEmpty() && !HomeActivity.currentBottomTabPage.equals(
                        "home",
                        true
                    )
                ) {
                    binding.swipeRefresh.setOnRefreshListener { stopRefreshing() }
                } else {
                    binding.swipeRefresh.setOnRefreshListener { onPullRefresh() }
                }
            }

            else -> {
                binding.swipeRefresh.isEnabled = false
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onPullRefresh() {
        // Clearing the translation cache first means translations are read fresh after the new
        // config is saved.
        TranslationUtils.clearCache()
        // Bottom menu items are disabled during the reload; they are enabled again when the config
        // request ends, whether it brought a config or failed.
        if (HomeActivity.bottomNavigationView != null) {
            disableMenuItems()
        }
        refreshPageData()
    }

    /**
     * Reloads the app config and, in a HomeActivity, rebuilds the page. Both callbacks stop the
     * spinner and enable the menu again. A "failure" status with a translationKey shows a
     * translated error, falling back to the network_blocked_by_vpn string; any other reply is
     * saved as the config before checkout and pages are set up.
     */
    private fun refreshPageData() {
        try {
            if (ViewUtils.isConnected(context)) {
                isRefreshing = true
                viewModel.loadAppConfig(
                    AppConstants.APP_ID, { data ->
                        binding.swipeRefresh.isRefreshing = false
                        disableMenuItems(disabled = false)

                        // data.string() reads the response body as text before it is parsed as
                        // JSON.
                        val config = JSONObject(data.string())
                        if (config.optString("status", AppConstants.EMPTY_STRING) == "failure"
                            && config.has("translationKey")
                        ) {
                            ViewUtils.showErrorDialog(
                                context,
                                TranslationUtils.fetchTranslation(
                                    config.optString("translationKey"),
                                    getString(R.string.network_blocked_by_vpn)
                                )
                            )
                        } else {
                            TreeSetup.saveConfig(config, context)

                            // With native checkout, guest checkout takes the toast path and other
                            // checkout the popup path; both pass a first callback that shows a
                            // toast on the UI thread and an empty second one.
                            if (AppConfig.nativeCheckoutEnabled) {
                                if (ViewUtils.isGuestCheckout()) {
                                    viewModel.checkoutWithToast({
                                        activity?.runOnUiThread {
                                            ToastHelper.showToast(context)
                                        }
                                    }, {})
                                } else {
                                    viewModel.checkoutWithPopup({
                                        activity?.runOnUiThread {
                                            ToastHelper.showToast(context)
                                        }
                                    }, {})
                                }
                            }

                            val homePage = TreeSetup.getPage("home")
                            activity?.let {
                                when (it) {
                                    is HomeActivity -> {
                                        it.setHomePage(homePage)
                                        // getHomePage returns the page set just above, so the
                                        // drawer check uses the new config.
                                        if (it.getHomePage().isDrawerEnabled()) {
                                            it.setDrawerPage(TreeSetup.getPage("home-drawer"))
                                            it.setupDrawer()
                                        }

                                        // A page with a bottom bar restarts the activity with its
                                        // own intent. Otherwise the activity refreshes its views
                                        // in place, and this fragment builds its adapter again and
                                        // reloads its page.
                                        if (homePage.isShowBottomBar) {
                                            it.finish()
                                            it.startActivity(it.intent)
                                        } else {
                                            it.refreshViews()
                                            initPagination()
                                            loadPageFromArguments()
                                        }
                                    }

                                }
                            }
                        }
                    },
                    {
                        binding.swipeRefresh.isRefreshing = false
                        disableMenuItems(disabled = false)
                    }
                )
            } else {
                // When offline, a retry dialog is shown instead, and its "Refresh" action comes
                // back through onAction.
                ViewUtils.showRetryDialog(activity, this, "Refresh")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the backgrounds only when the color validates, then builds the page's rows. A null page
     * does nothing; without a context the list is null, so showWidgets skips loadWidgets and only
     * attaches the observer.
     */
    private fun applyPage(page: Page?) {
        page?.let {
            if (ColorValidator.isValidColor(it.bgColor)) {
                binding.container.setBackgroundColor(Color.parseColor(page.bgColor))
                binding.recyclerView.setBackgroundColor(Color.parseColor(page.bgColor))
            }
            val list = context?.let { ctx -> PageWidgets.buildWidgets(ctx, page) }

            showWidgets(list, page.isHasNextPage)
        }
    }

    /**
     * Runs a timer of duration milliseconds that ticks each second; on every tick and at the end,
     * each row in list is checked against the current time. For example, a row whose start is
     * ahead is hidden, and once the start has passed and its end is still ahead it is shown again.
     */
    private fun startScheduleCountDown(list: List<ListItem>?, duration: Long?) {
        countDownTimer?.cancel()
        // A null duration gives a zero-length timer, so the rows are checked once more when it
        // finishes.
        countDownTimer = object : CountDownTimer(duration ?: 0, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // list is the set of rows captured when the timer started; rows added to the
                // adapter later are not checked.
                list?.forEach { item ->
                    val widget = item.widgetData
                    val startTime = widget?.widgetStarttime?.toLongOrNull()
                    val endTime = widget?.widgetEndtime?.toLongOrNull()

                    when {
                        // Hide the widget until its start time
                        startTime != null && ScheduleTimeHelper().isInFuture(startTime) -> {
                            // Each visibility change calls notifyDataSetChanged, so every visible
                            // row is bound again.
                            if (widget?.isShow == true) {
                                widget.isShow = false
                                widgetListAdapter.notifyDataSetChanged()
                            }
                        }
                        // Hide the widget once its end time has passed
                        endTime != null && !ScheduleTimeHelper().isInFuture(endTime) -> {
                            if (widget?.isShow == true) {
                                widget.isShow = false
                                widgetListAdapter.notifyDataSetChanged()
                            }
                        }
                        // Show widget if it's not already visible
                        widget?.isShow == false -> {
                            widget.isShow = true
                            widgetListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Repeats the tick logic one last time so visibility matches the time at which the
            // timer ends.
            override fun onFinish() {
                list?.forEach { item ->
                    val widget = item.widgetData
                    val startTime = widget?.widgetStarttime?.toLongOrNull()
                    val endTime = widget?.widgetEndtime?.toLongOrNull()

                    when {
                        // Hide the widget until its start time
                        startTime != null && ScheduleTimeHelper().isInFuture(startTime) -> {
                            if (widget?.isShow == true) {
                                widget.isShow = false
                                widgetListAdapter.notifyDataSetChanged()
                            }
                        }
                        // Hide the widget once its end time has passed
                        endTime != null && !ScheduleTimeHelper().isInFuture(endTime) -> {
                            if (widget?.isShow == true) {
                                widget.isShow = false
                                widgetListAdapter.notifyDataSetChanged()
                            }
                        }
                        // Show widget if it's not already visible
                        widget?.isShow == false -> {
                            widget.isShow = true
                            widgetListAdapter.notifyDataSetChanged()
                        }
                    }
                }

                countDownTimer?.cancel()
            }
        }.start()
    }

    /**
     * Shows the progress view and fetches the full product; handleProductClick hides it again with
     * the result. Nothing happens without a context.
     */
    fun onProductClicked(product: Product, productWidgetAdapter: ProductGridAdapter) {
        context?.let {
            binding.progressView.visibility = View.VISIBLE
            ProductFetcher.fetch(product) { product ->
                handleProductClick(it, productWidgetAdapter, product)
            }
        }
    }

    /**
     * Like refreshPageData, but any reply without the failure status is saved and the host
     * activity is restarted with its own intent instead of being rebuilt in place. Failures go to
     * errorReporter, and the spinner and menu are left as they are.
     */
    fun restartHome() {
        try {
            if (ViewUtils.isConnected(context)) {
                TranslationUtils.clearCache()
                viewModel.loadAppConfig(
                    AppConstants.APP_ID, { data ->
                        val config = JSONObject(data.string())
                        if (config.optString("status", AppConstants.EMPTY_STRING) == "failure"
                            && config.has("translationKey")
                        ) {
                            ViewUtils.showErrorDialog(
                                context,
                                TranslationUtils.fetchTranslation(
                                    config.optString("translationKey"),
                                    requireActivity().getString(R.string.network_blocked_by_vpn)
                                )
                            )
                        } else {
                            TreeSetup.saveConfig(config, context)
                            activity?.finish()
                            activity?.startActivity(activity?.intent)
                        }
                    },
                    {
                        errorReporter.logException(it, true)
                    }
                )
            } else {
                ViewUtils.showRetryDialog(activity, this, "Refresh")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the loadWidgets callback; updateLoaderState gets the same flag, so the loader's
     * own state follows its visibility.
     */
    fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
        }
        binding.loadingView.updateLoaderState(isLoading)
    }
}
