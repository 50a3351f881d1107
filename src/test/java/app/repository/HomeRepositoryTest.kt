/*
 * Checks home content calls: the app config with its first page, home widgets page by page, the
 * developer-mode staging config, and push launch campaigns. load parses a success body into a
 * JSONObject and passes a failure through as its Throwable, and each test casts to the type it
 * expects. leaveDeveloperMode turns developer mode off after every test so the flag does not carry
 * over.
 */
package app.repository

import app.common.ApiCall
import app.common.LaunchType
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.data.network.HomeApi
import network.HttpClientProvider
import network.ServerTest
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeRepositoryTest : ServerTest() {
    private val repository by lazy { HomeRepository.create(arrayOf(HttpClientProvider.buildRetrofit().create(HomeApi::class.java))) }

    /**
     * Failure handler first, success second. The success body is read once with string() and then
     * parsed.
     */
    private fun load(call: ApiCall<ResponseBody>): Any = await { done -> call.subscribe({ done(it) }, { done(JSONObject(it.string())) }) }

    @After
    fun leaveDeveloperMode() {
        AppConfig.developerModeEnabled = false
    }

    @Test
    fun appConfigAndTheHomePageLoadPageByPage() {
        val config = load(repository.getHomeSettings("demo-app")) as JSONObject
        assertEquals("Demo Shop", config.getString("name"))
        val home = config.getJSONArray("pages").getJSONObject(0)
        assertEquals("home", home.getString("handle"))
        // The embedded home page carries eight widgets and hasNextPage true, so more widgets come
        // from the paged calls.
        assertEquals(8, home.getJSONArray("widgets").length())
        assertEquals(true, home.getBoolean("hasNextPage"))

        // Pages count from 1; page 2 is the last, with hasNextPage false.
        val first = load(repository.getHomePage("demo-app", 1)) as JSONObject
        val last = load(repository.getHomePage("demo-app", 2)) as JSONObject
        assertEquals("banner", first.getJSONArray("widgets").getJSONObject(0).getString("widgetType"))
        assertEquals(true, first.getBoolean("hasNextPage"))
        assertEquals("product_slider", last.getJSONArray("widgets").getJSONObject(0).getString("widgetType"))
        assertFalse(last.getBoolean("hasNextPage"))
    }

    @Test
    fun developerModeLoadsTheStagingConfigWithDraftPages() {
        AppConfig.developerModeEnabled = true

        val config = load(repository.getHomeSettings("demo-app")) as JSONObject

        assertEquals("staging", config.getString("environment"))
        assertEquals("preview", config.getJSONArray("pages").getJSONObject(3).getString("handle"))
        // The last recorded request carries dev=true in its query, showing developer mode changes
        // the request itself.
        assertEquals("true", server.requests.last().query["dev"])
    }

    @Test
    fun pushLaunchLoadsItsCampaignAndAnUnknownCampaignFails() {
        // The page handle is the campaign name prefixed with campaign:, and the image url is
        // served from the test server's base url.
        val campaign = load(repository.getPagedLaunchCampaign("demo-app", 1, LaunchType.PUSH.toString(), "spring")) as JSONObject
        assertEquals("campaign:spring", campaign.getString("pageHandle"))
        assertEquals(server.url + "/img/spring.png",
            campaign.getJSONArray("widgets").getJSONObject(0).getJSONArray("data").getJSONObject(0).getString("imageUrl"))

        // The unpaged launch call for an unknown campaign fails with 404.
        val error = load(repository.getLaunchCampaign("demo-app", LaunchType.PUSH.toString(), "winter")) as Throwable
        assertEquals("HTTP 404 Not Found", error.message)
    }
}
