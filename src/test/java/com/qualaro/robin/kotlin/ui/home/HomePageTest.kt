/*
 * Runs the home page against the stub server from its first launch. openHome builds HomeActivity,
 * waits for the start it triggers, and builds the activity again from that intent. rows then waits
 * until the home RecyclerView holds enough widget rows. The tests read rows through texts and
 * views, which walk the view tree, and change server data or shared AppConfig and AppConstants
 * values before opening home. Together they cover scheduling, row recycling, taps, the cart and
 * wishlist, refresh and failure paths. Shared values changed by a test are set back in finally
 * blocks so they do not leak into later tests.
 */
package com.qualaro.robin.kotlin.ui.home

import adapter.delegates.VjrLinkWebViewClient
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.gson.JsonObject
import com.qualaro.robin.activity.DynamicActivity
import com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.activity.BlynkReplayLiveVideoActivity
import org.robolectric.shadows.ShadowToast
import com.qualaro.robin.kotlin.appController
import com.qualaro.model.UserSession
import com.qualaro.model.Product
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import cart.CartProvider
import cart.CartDatabase
import com.qualaro.robin.activity.HomeActivity
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.ui.home.fragment.HomeFragment
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity
import network.ServerTest
import network.goOffline
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import preferences.PreferenceStore
import setup.TreeSetup
import t9.PlayerItem
import java.time.Duration
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.diff.ProductGridAdapter
import com.qualaro.model.HomeWidget
import network.saveStoreConfig

/** The home page as a user opens it from the splash, against the stub server; the tall screen draws every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class HomePageTest : ServerTest() {
    /**
     * This runs before every test and saves an empty JSON config, so no test starts with a config
     * saved by an earlier one.
     */
    @Before
    fun forgetTheConfig() = TreeSetup.saveConfig(JSONObject(), null)

    /** Lets the app run (its clock too, 10 ms a step) until [check] gives something. */
    private fun <T : Any> waitFor(what: String, check: () -> T?): T {
        // The limit is wall-clock time. Each step also advances the looper's clock by 10 ms, so
        // delayed app work such as timers runs, and Thread.sleep leaves time for background
        // threads such as network calls.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The first non-null result ends the wait and is returned.
            check()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within 20 s")
    }

    /** Opens home as the splash does: the first start loads the config, then starts the page again. */
    private fun openHome(): ActivityController<HomeActivity> {
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The first HomeActivity is expected to start home again once the config has loaded; the
        // test waits for that recorded intent.
        val again = waitFor("restart") { shadowOf(first.get()).nextStartedActivity }
        // The second activity is built from the captured intent, so it gets whatever extras the
        // first start put in it.
        return Robolectric.buildActivity(HomeActivity::class.java, again).setup()
    }

    private fun rows(activity: Activity, count: Int): RecyclerView = waitFor("$count rows") {
        // A missing adapter counts as zero items, so the wait goes on until the adapter exists and
        // holds at least count items.
        activity.findViewById<RecyclerView>(R.id.recyclerView).takeIf { (it.adapter?.itemCount ?: 0) >= count }
    }

    private fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so text inside a hidden parent is left out.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns a pre-order list of the view and all its descendants, whether shown or not.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun fragment(activity: HomeActivity) = activity.supportFragmentManager.findFragmentById(R.id.home_container) as HomeFragment

    private fun pullToRefresh(activity: Activity) {
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // mListener is the private field holding the refresh listener; calling it directly acts
        // like a finished pull, with no swipe gesture needed.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theConfigIsLoadedSavedAndTheHomePageShown() {
        val home = openHome().get()

        // coerceAtMost(8) lets the check pass for any count of 8 or more; rows has already waited
        // for at least 8.
        assertEquals(8, rows(home, 8).adapter!!.itemCount.coerceAtMost(8))
        // Both starts together are expected to make only one config request.
        assertEquals(1, server.hits("/api/v1/store/config"))
        assertTrue(PreferenceStore.get("STORE CONFIG", "").contains("home-drawer"))
        assertEquals("home", fragment(home).pageHandle)
    }

    @Test
    fun everyWidgetTypeDrawsItsRow() {
        val home = openHome().get()
        val list = rows(home, 15)
        // The wait lasts until a late row's text and a product name are both drawn, because rows
        // fill in asynchronously.
        val shown = waitFor("the rows' texts") { texts(list).takeIf { "Outdoors  +" in it && "Straw Hat" in it } }

        listOf("Summer is here", "Shop by category", "Brands", "Acme", "Summer picks", "Sale ends in", "Up to 30% off",
            "About us", "For the kitchen", "How we make it", "Live shopping", "Summer live · 120", "Go to checkout",
            "Kitchen", "More", "Sale", "All categories", "Straw Hat", "Cast Iron Pan").forEach { text -> assertTrue("$text in $shown", shown.any { text in it }) }
    }

    @Test
    fun moreWidgetsLoadPageByPage() {
        val home = openHome().get()

        assertEquals(15, rows(home, 15).adapter!!.itemCount)
        // Exactly one request to the pages endpoint is expected, for page 2, and loadedPages then
        // counts 2.
        assertEquals(listOf("2"), server.requests.filter { it.path == "/api/v1/store/pages" }.map { it.query["page"] })
        assertEquals(2, fragment(home).viewModel.loadedPages())
    }

    @Test
    fun pullToRefreshReloadsAndOfflineOffersARetry() {
        val home = openHome().get()
        rows(home, 15)

        pullToRefresh(home)
        // The second config request marks the refresh; rows then waits until the list is full
        // again.
        waitFor("a second config") { server.hits("/api/v1/store/config").takeIf { it == 2 } }
        rows(home, 15)

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so the connection can be restored after goOffline.
        val network = manager.activeNetworkInfo
        goOffline()
        pullToRefresh(home)
        // When offline, the refresh is expected to show the dialog at once, with no extra config
        // request, as the count of 2 below confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No internet connection.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(2, server.hits("/api/v1/store/config"))

        shadowOf(manager).setActiveNetworkInfo(network)
        // With the network restored, the positive button is expected to retry and make the third
        // config request.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the config after retry") { server.hits("/api/v1/store/config").takeIf { it == 3 } }
        rows(home, 8)
    }

    @Test
    fun aScheduledWidgetHidesWhenItsTimeEnds() {
        // The server's home page data is edited in place before home opens, so the first load
        // serves the change.
        val countdown = server.list("store_pages").first { it["handle"].asString == "home" }.getAsJsonArray("widgets")
            .map { it.asJsonObject }.first { it["widgetType"].asString == "countdown" }
        // The end time is 15 seconds ahead, in milliseconds as a string. The countdown row shows
        // at first, and its end passes during the test.
        val end = System.currentTimeMillis() + 15_000
        countdown.addProperty("endTime", end.toString())
        val home = openHome().get()
        val list = rows(home, 15)
        assertTrue(texts(list).any { "Sale ends in" in it })

        // The test sleeps on the real clock to 100 ms past the end, then runs three seconds of
        // looper time so any periodic check has fired.
        Thread.sleep(end + 100 - System.currentTimeMillis())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertFalse(texts(list).any { "Sale ends in" in it })
    }

    @Test
    fun aTappedItemOpensItsPage() {
        val home = openHome().get()
        val more = waitFor("the More row") {
            // The list is read again on every poll, because rows can be redrawn while the test
            // waits.
            rows(home, 15).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { "More" in texts(it) }?.findViewById<ListView>(R.id.productList)
        }

        // Clicks the first item, at position 0, of the More row's ListView.
        more.performItemClick(more.getChildAt(0), 0, 0)

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DynamicActivity::class.java.name, opened.component!!.className)
        // The item is expected to open a DynamicActivity with page_handle sale; that activity is
        // then built to check its rows.
        assertEquals("sale", opened.getStringExtra("page_handle"))
        val page = Robolectric.buildActivity(DynamicActivity::class.java, opened).setup().get()
        assertTrue("On sale" in waitFor("the sale page") { texts(rows(page, 2)).takeIf { "On sale" in it } })
    }

    @Test
    fun aRecycledRowShowsTheItemItIsBoundToAndTakesATapOnce() {
        val widgets = server.list("store_pages").first { it["handle"].asString == "home" }.getAsJsonArray("widgets")
        // Appends a deep copy of the first widget of that type to the home page under a new title,
        // and change adjusts the copy. The 15 original rows take positions 0 to 14, so the four
        // copies land at 15 to 18 in the order they are added.
        fun copy(type: String, title: String, change: (JsonObject) -> Unit = {}) = widgets.add(widgets.map { it.asJsonObject }
            .first { it["widgetType"].asString == type }.deepCopy().apply { getAsJsonObject("title").addProperty("name", title); change(this) })
        // Removing the first entry of the replay copy's data makes its videos differ from the
        // original's.
        copy("replay", "Past lives") { it.getAsJsonArray("data").remove(0) }
        copy("countdown", "Flash sale")
        // multi_click puts the copied html widget into the click mode the original lacks, so the
        // two modes can be swapped on one holder.
        copy("html", "Links") { it.getAsJsonObject("addOnConfig").addProperty("multi_click", true) }
        copy("dynamic_list", "Dark brands") { it.add("addOnConfig", JsonObject().apply { addProperty("bgColor", "#222222") }) }
        // The shared flag is turned on so the copied brands row's bgColor can take effect; finally
        // turns it off again.
        AppConfig.changeBackgroundColorOfWidgetsEnabled = true
        try {
            val home = openHome().get()
            val list = rows(home, 19)
            val adapter = list.adapter!!
            fun holder(title: String) = list.getChildViewHolder(waitFor(title) {
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { title in it } } })

            val banner = holder("Summer is here")
            // Binding the same position twice must not stack a second click handler, which the
            // one-tap check below catches.
            repeat(2) { adapter.bindViewHolder(banner, banner.bindingAdapterPosition) }
            val bannerList = banner.itemView.findViewById<RecyclerView>(R.id.bannerList)
            // The point 5, 5 is near the banner list's top-left corner; the wait makes sure a
            // picture lies under it before the touch is sent.
            waitFor("the banner's picture") { bannerList.findChildViewUnder(5f, 5f) }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bannerList.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
            assertEquals(ProductListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            // A second recorded start would mean the tap fired twice.
            assertNull("one tap, one screen", shadowOf(home).nextStartedActivity)

            val tree = holder("All categories")
            adapter.bindViewHolder(tree, tree.bindingAdapterPosition)
            // Rebinding must leave one child in dynamicLayout instead of adding the tree again.
            assertEquals(1, tree.itemView.findViewById<ViewGroup>(R.id.dynamicLayout).childCount)

            val replay = holder("Live shopping")
            // Position 15 is the Past lives copy, so binding it into the Live shopping holder must
            // replace the original videos with the copy's.
            adapter.bindViewHolder(replay, 15)
            val replayed = waitFor("the other replay's videos") { texts(replay.itemView).takeIf { "Kitchen live · 45" in it } }
            assertTrue(replayed.toString(), "Past lives" in replayed && "Summer live · 120" !in replayed)

            val countdown = holder("Sale ends in")
            // Position 16 is the Flash sale countdown copy.
            adapter.bindViewHolder(countdown, 16)
            assertTrue(texts(countdown.itemView).any { "Flash sale" in it })

            val html = holder("About us")
            val htmlAt = html.bindingAdapterPosition
            val web = html.itemView.findViewById<WebView>(R.id.wvHtmlView)
            // Position 17 is the multi_click html copy. After binding it and then the original
            // again, neither mode's listener or client may remain.
            adapter.bindViewHolder(html, 17)
            assertFalse("the whole-view click of the other mode", web.hasOnClickListeners())
            adapter.bindViewHolder(html, htmlAt)
            assertFalse("the link client of the other mode", shadowOf(web).webViewClient is VjrLinkWebViewClient)

            val brands = holder("Brands")
            val brandsAt = brands.bindingAdapterPosition
            // Position 18 is the dark brands copy, which gets a background; rebinding the original
            // position must clear that background.
            adapter.bindViewHolder(brands, 18)
            assertNotNull(brands.itemView.background)
            adapter.bindViewHolder(brands, brandsAt)
            assertNull(brands.itemView.background)
        } finally {
            AppConfig.changeBackgroundColorOfWidgetsEnabled = false
        }
    }

    @Test
    fun aReplayRowsTapOpensTheReplayScreen() {
        val home = openHome().get()
        var video: View = waitFor("the replay row") { views(rows(home, 15)).firstOrNull { it is TextView && it.text == "Summer live · 120" } }
        // Climbs until the parent is a RecyclerView, which gives the item view of the closest
        // enclosing list.
        while (video.parent !is RecyclerView) video = video.parent as View

        video.performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(BlynkReplayLiveVideoActivity::class.java.name, opened.component!!.className)
        // The tapped video's id is passed as the video_id extra.
        assertEquals("r1", opened.getStringExtra("video_id"))
    }

    @Test
    fun addOnAProductCardOpensTheVariantsSheet() {
        val home = openHome().get()
        // Only a shown btnAdd counts, because hidden add buttons are also in the tree.
        val add = waitFor("a product card's add") { views(rows(home, 15)).firstOrNull { it.id == R.id.btnAdd && it.isShown } }

        add.performClick()

        // The sheet is looked up by the tag TAG in the HomeFragment's parent fragment manager.
        val sheet = waitFor("the variants sheet") { fragment(home).parentFragmentManager.findFragmentByTag("TAG") }
        assertTrue(sheet is VariantsBottomSheetFragment)
    }

    /** The product card of [name] on the home page, once it is drawn. */
    private fun card(home: Activity, name: String): View = waitFor("the card of $name") {
        // The card is the rootLayout whose visible texts include the product name.
        views(rows(home, 15)).firstOrNull { it.id == R.id.rootLayout && name in texts(it) }
    }

    private fun cartQuantity(id: String) =
        CartDatabase.getCartQuantity(Product().apply { productID = id }, appController.getDataManager().getCartStore())

    @Test
    fun theCardsHeartAddsToAndRemovesFromTheSignedInWishlist() {
        // The session is set before home opens, because the signed-in wishlist is what this test
        // covers.
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))
        val home = openHome().get()
        val heart = card(home, "Straw Hat").findViewById<View>(R.id.wishlistLayoutCenter)
        val wishlist = CartProvider(home)

        heart.performClick()
        waitFor("the wishlist add") { CartDatabase.isInWishlist("7003", wishlist).takeIf { it } }
        assertEquals("Added to your wishlist", ShadowToast.getTextOfLatestToast())
        heart.performClick()
        waitFor("the wishlist removal") { CartDatabase.isInWishlist("7003", wishlist).takeIf { !it } }
        assertEquals("Removed from your wishlist", ShadowToast.getTextOfLatestToast())
        // One add and one removal give two wishlist requests.
        assertEquals(2, server.requests.count { "wishlist" in it.path })
    }

    @Test
    fun theCardsAddPlusAndMinusChangeTheCartWithinTheStockWhenTheStoreTurnsThePopupOff() {
        // With the popup turned off in the store settings, Add is expected to change the cart
        // directly instead of opening the variants sheet.
        server.list("store_settings").first().getAsJsonObject("settings").addProperty("variantsAsPopupEnabled", false)
        try {
            val home = openHome().get()
            val sunglasses = card(home, "Sunglasses")

            sunglasses.findViewById<View>(R.id.btnAdd).performClick()
            assertEquals(1, cartQuantity("7005"))
            assertTrue(sunglasses.findViewById<View>(R.id.cartStateLayout).isShown)
            sunglasses.findViewById<View>(R.id.ivPlus).performClick()
            assertEquals(2, cartQuantity("7005"))
            sunglasses.findViewById<View>(R.id.ivPlus).performClick()
            // The quantity stops at 2 for 7005, so the second plus leaves it unchanged and shows
            // the stock toast.
            assertEquals(2, cartQuantity("7005"))
            assertEquals("No more in stock", ShadowToast.getTextOfLatestToast())
            sunglasses.findViewById<View>(R.id.ivMinus).performClick()
            assertEquals(1, cartQuantity("7005"))
        } finally {
            // The shared flag is set back because the loaded settings may have turned it off.
            AppConfig.variantsAsPopupEnabled = true
        }
    }

    @Test
    fun theAddToCartButtonFollowsTheCart() {
        AppConfig.addToCartButtonViewEnabled = true
        try {
            val home = openHome().get()
            // The card is looked up again on every call, because it can be redrawn after a cart
            // change.
            val button = { name: String -> card(home, name).findViewById<TextView>(R.id.btnAddToCart) }
            assertEquals("Choose options", button("Straw Hat").text.toString())
            assertEquals("Add to cart", button("Sunglasses").text.toString())

            button("Sunglasses").performClick()
            assertEquals(1, cartQuantity("7005"))
            // After the add, the button is expected to read In cart and be disabled; the wait
            // covers the redraw.
            waitFor("In cart") { button("Sunglasses").takeIf { it.text.toString() == "In cart" && !it.isEnabled } }
            card(home, "Sunglasses").findViewById<View>(R.id.ivIncrement).performClick()
            // A changed quantity turns the button into Update cart, and pressing it writes the new
            // quantity to the cart.
            assertEquals("Update cart", button("Sunglasses").text.toString())
            button("Sunglasses").performClick()
            assertEquals(2, cartQuantity("7005"))
        } finally {
            AppConfig.addToCartButtonViewEnabled = false
        }
    }

    /** A product grid of the straw hat and the sunglasses on a plain screen; [moved] gives it its next products. */
    private fun gridOnItsOwn(tapped: (Int) -> Unit, moved: (Product, Product) -> List<Product>): RecyclerView {
        saveStoreConfig()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val hat = Product().apply { productID = "7003"; name = "Straw Hat"; sellingPrice = 24.0; availableQuantity = 3 }
        val glasses = Product().apply { productID = "7005"; name = "Sunglasses"; sellingPrice = 40.0; availableQuantity = 2 }
        // The adapter is bound with an empty HomeWidget and a white colour before it gets the two
        // products.
        val adapter = ProductGridAdapter().apply { bindWidget(HomeWidget(), screen, "#FFFFFF"); updateProducts(listOf(hat, glasses)) }
        adapter.setItemListener(object : ProductGridAdapter.OnItemClickListener { override fun onItemClick(position: Int) = tapped(position) })
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        screen.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // The second update runs after the first layout, so cards already bound see their products
        // move.
        adapter.updateProducts(moved(hat, glasses))
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun aCardTappedAfterTheGridsProductsMoveReportsWhereItIsNow() {
        var tapped = -1
        val list = gridOnItsOwn({ tapped = it }) { hat, glasses -> listOf(glasses, hat) }

        views(list).first { it.id == R.id.rootLayout && "Straw Hat" in texts(it) }.performClick()
        // The hat moved to index 1, so the click must report its current position, not the one it
        // was bound at.
        assertEquals(1, tapped)
    }

    @Test
    fun minusOnACardThatMovedUpAfterTheOneAboveLeftTakesItsOwnQuantity() {
        AppConfig.addToCartButtonViewEnabled = true
        try {
            // The hat is dropped, so the sunglasses card moves up to position 0.
            val card = views(gridOnItsOwn({}) { _, glasses -> listOf(glasses) }).first { it.id == R.id.rootLayout }
            card.findViewById<View>(R.id.ivDecrement).performClick()
            // 0 is expected because the minus must use the sunglasses' quantity, not one left from
            // the hat card that held this position.
            assertEquals("0", card.findViewById<TextView>(R.id.tvQuantity).text.toString())
        } finally {
            AppConfig.addToCartButtonViewEnabled = false
        }
    }

    @Test
    fun videosPauseAndResumeWithTheScreenMuted() {
        val controller = openHome()
        rows(controller.get(), 15)
        // mediaPlayers is private, so it is read by reflection. The list is read once, and the
        // poll below rereads its contents.
        val players = HomeFragment::class.java.getDeclaredField("mediaPlayers").apply { isAccessible = true }
            .get(fragment(controller.get())) as List<*>
        val player = waitFor("a ready video") { players.filterIsInstance<PlayerItem>().firstOrNull { it.isReady() } }.player

        controller.pause()
        // Pausing the activity must stop playback, and resuming must start it again with the
        // volume still at 0.
        assertFalse(player.playWhenReady)
        controller.resume()
        assertTrue(player.playWhenReady)
        assertEquals(0f, player.volume)
    }

    @Test
    fun homeAnalyticsAreLogged() {
        val controller = openHome()
        rows(controller.get(), 15)
        // The logged entries are checked only after the full teardown, reading back what was
        // written under the ErrorLogger tag.
        controller.pause().stop().destroy()

        val logged = ShadowLog.getLogsForTag("ErrorLogger").map { it.msg }
        assertTrue(logged.toString(), logged.any { "home/rendering_time" in it })
        // loaded_pages is expected to report 2, matching the page-2 request seen in the paging
        // test.
        assertTrue(logged.any { "home/loaded_pages {\"value\":2}" in it })
        assertTrue(logged.any { "home/viewed_widgets" in it })
    }

    @Test
    fun theLoadMoreSpinnerShowsWhileLoading() {
        val home = openHome().get()
        rows(home, 15)
        val loader = home.findViewById<View>(R.id.loadingView)

        fragment(home).setLoadingVisible(true)
        // The spinner must show along with its Loading more… label.
        assertTrue(loader.isShown && "Loading more…" in texts(loader))
        fragment(home).setLoadingVisible(false)
        assertFalse(loader.isShown)
    }

    private fun homeWidgets() = server.list("store_pages").first { it["handle"].asString == "home" }.getAsJsonArray("widgets").map { it.asJsonObject }

    @Test
    fun aScheduleTimeThatIsNoNumberLeavesThePageDrawn() {
        // The countdown's end time is set to a date string, not a millisecond number, and the
        // banner gets a numeric start time. The page must still draw the banner row.
        homeWidgets().first { it["widgetType"].asString == "countdown" }.addProperty("endTime", "2030-01-01")
        homeWidgets().first { it["widgetType"].asString == "banner" }.addProperty("startTime", "1704067200000")
        val home = openHome().get()

        assertTrue(texts(rows(home, 15)).any { "Summer is here" in it })
    }

    @Test
    fun theScheduleTimerStopsWhenTheScreenIsLeft() {
        val controller = openHome()
        rows(controller.get(), 15)
        val countdown = fragment(controller.get()).widgetListAdapter.currentList!!.first { it.widgetData?.widgetEndtime != null }.widgetData!!
        controller.pause().stop().destroy()

        // The end is moved into the past after destroy. The countdown must stay shown because its
        // timer has stopped.
        countdown.widgetEndtime = (System.currentTimeMillis() - 1).toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(countdown.isShow)
    }

    @Test
    fun theBottomBarsTabsWorkAgainWhenARefreshFails() {
        val home = openHome().get()
        rows(home, 15)
        // A tab is added here only to watch the menu's enabled state.
        val tab = HomeActivity.bottomNavigationView.menu.add("Home")
        // A high min_version is expected to make the next config request fail with 426, as checked
        // below.
        server.list("store_settings").first().addProperty("min_version", 999)

        pullToRefresh(home)
        waitFor("the tab enabled again") { tab.takeIf { it.isEnabled } }
        assertEquals(426, server.requests.last { it.path == "/api/v1/store/config" }.status)
    }

    @Test
    fun aTitleWithUnreadableColoursAndSizeIsStillDrawn() {
        val kitchen = homeWidgets().first { it["widgetType"].asString == "product_slider" }
        // Unreadable header values must not stop the title from drawing.
        kitchen.getAsJsonObject("title").apply { addProperty("headerType", "default"); addProperty("fontSize", "large"); addProperty("textColor", "dark green") }
        kitchen.getAsJsonObject("addOnConfig").addProperty("bgColor", "sand")
        val home = openHome().get()

        waitFor("the kitchen title") { texts(rows(home, 15)).takeIf { "For the kitchen" in it } }
    }

    @Test
    fun theLoadMoreSpinnerShowsWithUnreadableColours() {
        // The constants are saved so finally can restore them, since they are shared by other
        // tests.
        val colours = AppConstants.PRIMARY_COLOR to AppConstants.BUY_BUTTON_COLOR
        // First an empty primary colour, then a readable primary with an unreadable buy-button
        // colour; in each case the spinner must still show.
        AppConstants.PRIMARY_COLOR = ""
        try {
            val home = openHome().get()
            rows(home, 15)
            fragment(home).setLoadingVisible(true)
            assertTrue(home.findViewById<View>(R.id.loadingView).isShown)

            AppConstants.PRIMARY_COLOR = "#0D47A1"
            AppConstants.BUY_BUTTON_COLOR = "dark green"
            fragment(home).setLoadingVisible(true)
            assertTrue(home.findViewById<View>(R.id.loadingView).isShown)
        } finally {
            AppConstants.PRIMARY_COLOR = colours.first
            AppConstants.BUY_BUTTON_COLOR = colours.second
        }
    }
}
