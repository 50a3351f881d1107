/*
 * Hosts a ViewPager with one AnalyticsTabFragment per entry of AnalyticsTabFragment.TABS, linked
 * to a TabLayout for titles. The repository is created on first access and shared: tab fragments
 * reach it by casting their activity, so they must be hosted here.
 */
package com.qualaro.robin.kotlin.ui.appanalytics.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.analytics.ui.EventAnalyticsPagerAdapter
import app.repository.AnalyticsRepository
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.tabs.TabLayout
import com.qualaro.robin.kotlin.data.network.AppAnalyticsApi
import com.qualaro.robin.kotlin.ui.appanalytics.fragment.AnalyticsTabFragment
import network.HttpClientProvider

/** The app's analytics: the event, conversion funnel, push notification and product tabs. */
class AppAnalyticsActivity : AppCompatActivity() {
    val repository: AnalyticsRepository by lazy {
        AnalyticsRepository.create(arrayOf(this, HttpClientProvider.buildRetrofit().create(AppAnalyticsApi::class.java)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_analytics)
        val pager = findViewById<ViewPager>(R.id.analytics_pager)
        // With the limit equal to the tab count, every page stays attached, so no tab's view is
        // torn down, rebuilt and refetched when the user swipes away.
        pager.offscreenPageLimit = AnalyticsTabFragment.TABS.size
        pager.adapter = EventAnalyticsPagerAdapter(supportFragmentManager).apply {
            AnalyticsTabFragment.TABS.forEach { addFragment(AnalyticsTabFragment.newInstance(it), it) }
        }
        findViewById<TabLayout>(R.id.analytics_tabs).setupWithViewPager(pager)
    }
}
