/*
 * Drives ProductListActivity under Robolectric against the stub server inherited from ServerTest,
 * and checks what the hosted ProductListFragment shows and which screens and requests its controls
 * start. Each test builds the activity through open with string extras that pick the list: a
 * category id, a handle, a keyword or a vendor. It then polls with waitFor, which runs the main
 * looper until the adapter rows or another condition match. Rows are compared as labels: a product
 * by its name, and any other item by its class's simple name. One test changes AppConfig statics
 * and resets them in a finally block.
 */
package com.qualaro.robin.kotlin.ui.productlist.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.model.Product
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.CartActivity
import com.qualaro.robin.activity.FilterActivity
import com.qualaro.robin.activity.SearchActivity
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.ui.productlist.fragment.ProductListFragment
import items.BannerItem
import items.CollectionItem
import items.EmptyStateItem
import network.ServerTest
import network.goOffline
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProductListActivityTest : ServerTest() {
    /**
     * Set by open and read afterwards for the title, toolbar buttons and started intents; each
     * call to open replaces it, so after a second open it refers to the newest activity.
     */
    private lateinit var activity: ProductListActivity

    /**
     * Puts every pair into the intent as a string extra and runs the activity through create,
     * start and resume via setup. It returns the fragment in R.id.productListFragment; the cast
     * fails the test if that container holds another fragment type.
     */
    private fun open(vararg extras: Pair<String, String>): ProductListFragment {
        val intent = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        activity = Robolectric.buildActivity(ProductListActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.productListFragment) as ProductListFragment
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's pending tasks so posted
     * callbacks and results run, then sleeps 5 ms so background work can progress. The final
     * assert checks once more, so a condition that turns true at the deadline still passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /**
     * The !! fails if the fragment has no adapter yet, and a null list gives no rows; for example
     * a banner, a collection description and one product give BannerItem, CollectionItem and the
     * product's name.
     */
    private fun rows(fragment: ProductListFragment) = fragment.adapter!!.currentList.orEmpty().map {
        when (it) {
            is Product -> it.name
            else -> it.javaClass.simpleName
        }
    }

    /**
     * Returns a snapshot of every row once all given names are present, so callers can assert on
     * order and on rows beyond the ones they waited for.
     */
    private fun loaded(fragment: ProductListFragment, vararg names: String): List<String?> {
        waitFor { rows(fragment).containsAll(names.toList()) }
        return rows(fragment)
    }

    /**
     * Opens the Summer collection by name, id and toolbar title; several tests use it as their
     * multi-page list.
     */
    private fun summer() = open("categoryString" to "Summer", "categoryId" to "301", "toolbarTitle" to "Summer")

    @Test
    fun collectionShowsItsBannerDescriptionAndProductsAndLoadsTheNextPage() {
        val fragment = summer()
        // Waiting for the last product means the follow-up page has arrived before the cursor is
        // checked below.
        assertEquals(listOf("BannerItem", "CollectionItem", "Straw Hat", "Beach Towel", "Sunglasses", "Flip Flops"), loaded(fragment, "Flip Flops"))
        assertEquals("Summer", activity.title)
        // The last products request carries cursor 7005, which shows that a next page was asked
        // for.
        assertEquals("7005", server.requests.last { it.path == "/api/v3/products" }.query["cursor"])
    }

    @Test
    fun aListOfOneProductIsTitledAndOffersSortAndFilter() {
        // With only a handle no title is passed in, so the title arrives later and is polled for
        // on its own.
        val fragment = open("handle" to "kitchen")
        assertEquals(listOf("Cast Iron Pan"), loaded(fragment, "Cast Iron Pan"))
        waitFor { activity.title == "Kitchen" }
        // Once loaded, the sort and filter bar is visible and the shimmer placeholder is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(fragment.binding.sortFilterView.visibility, fragment.binding.shimmerLayout.visibility))
    }

    @Test
    fun sortAndFilterReloadTheList() {
        val fragment = summer()
        loaded(fragment, "Sunglasses")

        // The sort tap opens a dialog, and its RecyclerView gets no view holders until it is
        // measured and laid out by hand.
        fragment.binding.sortFilterView.binding.lLSortLayout.performClick()
        val sheet = ShadowAlertDialog.getLatestAlertDialog().findViewById<RecyclerView>(R.id.rvSortView)
        sheet.measure(0, 0); sheet.layout(0, 0, 500, 1000)
        (sheet.findViewHolderForAdapterPosition(0)!!.itemView as TextView).performClick()
        // Rows 0 and 1 are the banner and the collection item, so index 2 is the first product,
        // which becomes Flip Flops after the first sort option.
        waitFor { rows(fragment).getOrNull(2) == "Flip Flops" }
        assertEquals(listOf("Flip Flops", "Straw Hat", "Beach Towel"), rows(fragment).drop(2).take(3))

        fragment.binding.sortFilterView.binding.lLFilterLayout.performClick()
        // The filter screen is started for a result, and receiveResult hands back filter JSON as
        // if the user had applied it.
        val filter = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FilterActivity::class.java.name, filter.intent.component!!.className)
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, Intent().putExtra("filter", """{"available":"true"}"""))
        waitFor { !rows(fragment).contains("Flip Flops") && rows(fragment).contains("Straw Hat") }
        // The filter JSON goes out unchanged as the filter query parameter of the reload.
        assertEquals("""{"available":"true"}""", server.requests.last { it.path == "/api/v3/products" }.query["filter"])
    }

    @Test
    fun aCollectionOffersTheSortOptionsTheStoreAddsForIt() {
        // Enables custom sort validation and adds one sort value for the collection with handle
        // kitchen.
        AppConfig.customSortValidationEnabled = true
        AppConfig.addonConfigJson = JSONObject("""{"sort": {"default": "price-asc", "additionalSortValuesForCollections":
            {"title": "Kitchen", "collectionInfo": "kitchen", "values": [{"title": "Newest first", "alias": "created-desc"}]}}}""")
        try {
            val fragment = open("handle" to "kitchen")
            loaded(fragment, "Cast Iron Pan")
            fragment.binding.sortFilterView.binding.lLSortLayout.performClick()
            val sheet = ShadowAlertDialog.getLatestAlertDialog().findViewById<RecyclerView>(R.id.rvSortView)
            // Laid out taller than in the earlier sort test so that all five rows get view
            // holders.
            sheet.measure(0, 0); sheet.layout(0, 0, 500, 2000)

            // The added value comes last, at position 4, after the four other options.
            assertEquals(5, sheet.adapter!!.itemCount)
            assertEquals("Newest first", (sheet.findViewHolderForAdapterPosition(4)!!.itemView as TextView).text)
        } finally {
            AppConfig.customSortValidationEnabled = false
            AppConfig.addonConfigJson = JSONObject()
        }
    }

    @Test
    fun addOnAProductOpensTheVariantsSheet() {
        val fragment = summer()
        loaded(fragment, "Sunglasses")
        val list = fragment.binding.recyclerView
        // Lays the list out so view holders exist; position 2 is the first product, Straw Hat,
        // after the banner and collection rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<Button>(R.id.btnAdd).performClick()

        // The variants sheet is added under the tag search, and its product name ties it to the
        // tapped row.
        waitFor { activity.supportFragmentManager.findFragmentByTag("search") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("search") as VariantsBottomSheetFragment
        assertEquals("Straw Hat", sheet.requireView().findViewById<TextView>(R.id.tvProductName).text)
    }

    @Test
    fun savedSearchNeedsASignedInCustomer() {
        // A keyword together with source SearchActivity makes the saved-search bar appear.
        val fragment = open("keyword" to "acme", "source" to "SearchActivity")
        loaded(fragment, "Canvas Tote")
        val notify = fragment.binding.savedSearchView
        assertEquals(View.VISIBLE, notify.visibility)

        notify.binding.subscribeText.performClick()
        // With no current user, the subscribe tap only shows a sign-in toast.
        assertEquals("Please sign in to save searches", ShadowToast.getTextOfLatestToast())

        // With a session user set, the same tap finishes asynchronously, so the confirmation toast
        // naming the email and the keyword is polled for.
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann", "token"))
        notify.binding.subscribeText.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "We will email ann@example.com about \"acme\"" }
    }

    @Test
    fun toolbarSearchOpensTheSearchScreenWhichOpensTheListOfTheKeyword() {
        open("vendor" to "Acme")
        // The search button starts SearchActivity, which is built from that intent. Submitting hat
        // with the search IME action must start a new ProductListActivity with that keyword.
        activity.binding.searchButton.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        search.findViewById<TextView>(R.id.etSearch).apply { text = "hat" }.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)

        val list = shadowOf(search).nextStartedActivity
        assertEquals(ProductListActivity::class.java.name, list.component!!.className)
        assertEquals("hat", list.getStringExtra("keyword"))
    }

    @Test
    fun shareSendsTheCollectionLinkOfAnIdOrAHandle() {
        // Each lambda calls open, which replaces activity, so an id-based and a handle-based
        // Summer list must both share the same collection link.
        for (fragment in listOf({ summer() }, { open("handle" to "summer") })) {
            loaded(fragment(), "Sunglasses")
            activity.binding.shareButton.performClick()
            val chooser = shadowOf(activity).nextStartedActivity
            // The share intent is wrapped in a chooser, and the link is the EXTRA_TEXT of the
            // inner intent.
            assertEquals("https://shop.example.com/collections/summer", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun toolbarCartOpensTheCart() {
        open("vendor" to "Acme")
        activity.binding.cartButton.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deviceIsRegisteredForPriceTestingOnceThenUpdated() {
        // Two visits must give exactly one register call and one update call.
        loaded(summer(), "Sunglasses")
        loaded(summer(), "Sunglasses")
        waitFor { server.hits("/api/v1/price-testing/update") == 1 }
        assertEquals(1, server.hits("/api/v1/price-testing/register"))
    }

    @Test
    fun searchWithoutResultsAndOfflineListShowTheEmptyState() {
        val search = open("keyword" to "kayak", "source" to "SearchActivity")
        // A keyword with no results leaves only the empty-state row.
        assertEquals(listOf("EmptyStateItem"), loaded(search, "EmptyStateItem"))
        val screen = activity.window.decorView.apply {
            // Lays out the window at 1080 by 1920 so isShown and heights are real values. The
            // saved-search bar must stay under a quarter of the screen height while the
            // empty-state row is still shown.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertTrue(search.binding.savedSearchView.isShown && search.binding.savedSearchView.height < screen.height / 4)
        waitFor { search.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }

        // Going offline and pointing the API at an unreachable port make the next Summer load
        // fail. The list then falls back to the empty state and shows a no-connection toast.
        goOffline()
        com.qualaro.model.AppConstants.BASE_API_URL = "http://127.0.0.1:1"
        assertEquals(listOf("EmptyStateItem"), loaded(summer(), "EmptyStateItem"))
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }
}
