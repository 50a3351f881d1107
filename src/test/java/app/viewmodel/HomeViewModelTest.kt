/*
 * Tests that HomeViewModel loads the home page's widget rows in pages. The app config is fetched
 * from the server and saved in TreeSetup, and the home page's widgets and next-page flag are read
 * from it. The widgets are loaded into a PagedList. The test waits for the first 8 rows, makes the
 * list load past its end, and then checks the row count, the page counter and the single pages
 * request. A completion/loading pair is recorded on every callback, and the first two are checked.
 */
package app.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.common.PageWidgets
import app.widgets.ProductWidgetItem
import com.qualaro.model.AppConstants
import j8.ViewModelFactory
import network.ServerTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import setup.TreeSetup

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest : ServerTest() {
    private val viewModel by lazy { ViewModelFactory().create(HomeViewModel::class.java) }

    @Test
    fun theHomePageLoadsItsRowsPageByPageWithTheirProducts() {
        // The config JSON must be saved before TreeSetup.getPage can return the home page.
        val config = await<JSONObject> { done -> viewModel.loadAppConfig(AppConstants.APP_ID, { done(JSONObject(it.string())) }, { throw it }) }
        TreeSetup.saveConfig(config, null)
        val home = TreeSetup.getPage("home")
        val states = ArrayList<Pair<Boolean, Boolean>>()

        // Each time the callback runs, it records a (complete, loading) pair.
        viewModel.loadWidgets(ApplicationProvider.getApplicationContext(), PageWidgets.buildWidgets(home.widgets), "home", home.isHasNextPage) { complete, loading ->
            states.add(complete to loading)
        }
        // The await only ends once the observed list has reached 8 rows.
        val first = await { done -> viewModel.pagedData().observeForever { if (it.size == 8) done(it) } }
        // Row 5 is a product row holding 4 products, and the first of them is Straw Hat.
        assertEquals(4, (first[5] as ProductWidgetItem).products.size)
        assertEquals("Straw Hat", (first[5] as ProductWidgetItem).products[0].name)
        assertEquals(1, viewModel.loadedPages())

        var inserted: Int? = null
        // The list holds its callbacks weakly: this one is kept until the rows came in.
        val callback = object : androidx.paging.PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) {}
            override fun onInserted(position: Int, count: Int) { inserted = count }
            override fun onRemoved(position: Int, count: Int) {}
        }
        first.addWeakCallback(null, callback)
        // Asking for row 7, the last of the 8, makes the list request its next page.
        first.loadAround(7)
        // Waits until onInserted has set inserted.
        until { inserted }
        first.removeWeakCallback(callback)
        // Loading the second page adds 7 rows: 8 + 7 = 15.
        assertEquals(15, first.size)
        assertEquals(2, viewModel.loadedPages())
        // Only page 2 was requested from the pages endpoint, so the first page came from the saved
        // config.
        assertEquals(listOf("2"), server.requests.filter { it.path == "/api/v1/store/pages" }.map { it.query["page"] })
        // Loading is first reported as started and then as stopped, and both times the list is not
        // yet complete.
        assertEquals(listOf(false to true, false to false), states.take(2))
    }
}
