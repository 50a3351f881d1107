/*
 * Each instance is one tab, chosen by its "tab" argument and matched against TABS by index. The
 * event, funnel and product tabs render different parts of a single fetchAppAnalytics answer. The
 * push tab instead pages through fetchPushNotificationAnalytics, keeping nextPage and loading
 * between scroll callbacks.
 */
package com.qualaro.robin.kotlin.ui.appanalytics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.ui.EventAnalyticsAdapter
import app.analytics.ui.ProductAnalyticsPagerAdapter
import app.analytics.ui.PushNotificationAnalyticsAdapter
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.tabs.TabLayout
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.MyApplicationKt
import com.qualaro.robin.kotlin.ui.appanalytics.activity.AppAnalyticsActivity

/** One tab of the analytics screen: event counts, funnel steps, push notifications page by page, or product pages. */
class AnalyticsTabFragment : Fragment() {
    /**
     * Read from the arguments on each access, so instances must come from newInstance or
     * requireArguments throws.
     */
    private val tab get() = requireArguments().getString("tab")
    /**
     * Casts the host, so this fragment works only inside AppAnalyticsActivity.
     */
    private val repository get() = (requireActivity() as AppAnalyticsActivity).repository
    /**
     * The page to request next; it becomes null once the server reports no further page.
     */
    private var nextPage: String? = "1"
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (tab == TABS[3]) R.layout.activity_app_analytics else R.layout.fragment_analytics_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (tab) {
            TABS[2] -> showPushNotifications(view.findViewById(R.id.analytics_list))
            else -> repository.fetchAppAnalytics(AppConstants.APP_ID).subscribe({ MyApplicationKt.logException(it, true) }) { answer ->
                if (!isAdded) return@subscribe
                if (tab == TABS[3]) {
                    val pager = view.findViewById<ViewPager>(R.id.analytics_pager)
                    pager.adapter = ProductAnalyticsPagerAdapter(childFragmentManager).apply {
                        answer.products.orEmpty().forEach { (event, items) -> addFragment(ProductAnalyticsFragmentKt.newInstance(items), event) }
                    }
                    view.findViewById<TabLayout>(R.id.analytics_tabs).setupWithViewPager(pager)
                } else {
                    // The event tab shows events; the funnel tab, the only other one that reaches
                    // here, shows the funnel.
                    val rows = if (tab == TABS[0]) answer.events else answer.funnel
                    view.findViewById<RecyclerView>(R.id.analytics_list).apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = EventAnalyticsAdapter(context, ArrayList(rows.orEmpty()))
                    }
                }
            }
        }
    }

    private fun showPushNotifications(list: RecyclerView) {
        val adapter = PushNotificationAnalyticsAdapter(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadNextAtEnd(list, adapter)
        })
        // Initial load: an empty list cannot scroll, so page "1" is requested at once.
        loadNextAtEnd(list, adapter)
    }

    /** Loads the next page of sent notifications while the list shows its end. */
    private fun loadNextAtEnd(list: RecyclerView, adapter: PushNotificationAnalyticsAdapter) {
        val page = nextPage ?: return
        // canScrollVertically(1) is false only at the bottom, or when the rows do not fill the
        // list.
        if (loading || list.canScrollVertically(1)) return
        loading = true
        repository.fetchPushNotificationAnalytics(AppConstants.APP_ID, page).subscribe({
            // Clearing the flag on failure lets a later scroll retry the same page.
            loading = false
            MyApplicationKt.logException(it, true)
        }) { answer ->
            loading = false
            nextPage = answer.nextPage
            adapter.addItems(answer.data.orEmpty())
            // Posted so the check runs after the new rows are laid out. Pages keep loading until
            // the list overflows the screen or nextPage is null.
            list.post { loadNextAtEnd(list, adapter) }
        }
    }

    companion object {
        /** The tabs, in the order of EventAnalyticsPagerAdapter's titles. */
        val TABS = listOf("Event", "Conversion Funnel", "Push Notification", "Product")

        fun newInstance(tab: String) = AnalyticsTabFragment().apply { arguments = Bundle().apply { putString("tab", tab) } }
    }
}
