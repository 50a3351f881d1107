package com.qualaro.robin.activity

import addons.LiveChatManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.views.CheckoutWidget
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qualaro.model.Page
import com.qualaro.robin.kotlin.ui.home.fragment.HomeFragment
import setup.TreeSetup

/**
 * The home page of the store config in a HomeFragment, with the "home-drawer" page in the drawer
 * when the home page enables it. Until this run has loaded the config, the fragment loads it and
 * starts the activity again.
 */
class HomeActivity : AppCompatActivity() {
    private lateinit var homePage: Page
    private var drawerPage: Page? = null
    private lateinit var drawer: DrawerLayout
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * The cast fails unless the container holds a HomeFragment, so this is read only after the
     * commitNow in onCreate or a restore.
     */
    private val homeFragment get() = supportFragmentManager.findFragmentById(R.id.home_container) as HomeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        drawer = findViewById(R.id.drawer_layout)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        homePage = TreeSetup.getPage("home")
        // The drawer is set up only when the home page enables it; otherwise refreshViews locks it
        // closed.
        if (homePage.isDrawerEnabled()) {
            drawerPage = TreeSetup.getPage("home-drawer")
            setupDrawer()
        }
        // Runs after setupDrawer, so drawerPage is known when it decides whether to lock the
        // drawer.
        refreshViews()
        if (savedInstanceState == null) {
            val home = HomeFragment().apply { arguments = bundleOf("page_handle" to "home") }
            // commitNow, not commit, so the fragment already exists when onPostCreate reads it.
            supportFragmentManager.beginTransaction().replace(R.id.home_container, home).commitNow()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
        // This run has not loaded the config yet, so the fragment loads it and starts the activity
        // again.
        if (!TreeSetup.isLoaded()) homeFragment.restartHome()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        drawerToggle?.onOptionsItemSelected(item) == true || super.onOptionsItemSelected(item)

    fun getHomePage(): Page = homePage

    fun setHomePage(page: Page) {
        homePage = page
    }

    fun getDrawerPage(): Page? = drawerPage

    fun setDrawerPage(page: Page?) {
        drawerPage = page
    }

    /** Shows the drawer page in the drawer, opened from the action bar. */
    fun setupDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // The toggle is created once; later calls only unlock the drawer and replace its fragment.
        if (drawerToggle == null) {
            drawerToggle = ActionBarDrawerToggle(this, drawer, R.string.open_menu, R.string.close_menu).also {
                drawer.addDrawerListener(it)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                it.syncState()
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.drawer_container, HomeFragment().apply { arguments = bundleOf("drawer" to true) }).commit()
    }

    /** Shows the bottom bar when the home page has one, with its tabs enabled again. */
    fun refreshViews() {
        // Static fields, so other screens read the current bar state.
        isBottomNavigationEnabled = homePage.isShowBottomBar
        bottomNavigationView.visibility = if (isBottomNavigationEnabled) View.VISIBLE else View.GONE
        // Enables every tab again, undoing any that were disabled earlier.
        for (i in 0 until bottomNavigationView.menu.size()) bottomNavigationView.menu.getItem(i).isEnabled = true
        // Locked only when there is no drawer page; otherwise the lock mode is left as it is.
        if (drawerPage == null) drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first hides the LiveChat window while it shows.
        if (!LiveChatManager.hideChatWindow()) super.onBackPressed()
    }

    companion object {
        /**
         * lateinit: reading it before a HomeActivity's onCreate throws.
         */
        lateinit var bottomNavigationView: BottomNavigationView
        var isBottomNavigationEnabled = false
        /** The handle of the bottom bar's open tab; empty until one is chosen. */
        var currentBottomTabPage = ""
        /** The home page's checkout widget, while native checkout is on. */
        var checkoutWidget: CheckoutWidget? = null
    }
}
