/*
 * Tests RewardsConfig. `configure` writes a reward addon whose url template has placeholders for
 * the app id, customer id, email and device, plus css and js, then reloads it. Opening the page
 * fills those placeholders, adds a script carrying the css after the js, and opens nothing while
 * `loyaltyRewardEnabled` is off. The drawer path uses the saved store config's rewards url
 * instead. `@After` signs out and turns rewards off again.
 */
package addons

import android.app.Activity
import android.webkit.WebView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.HTMLActivity
import network.ServerTest
import network.drawerItem
import network.fetchPage
import network.saveStoreConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.NavigationUtils

@RunWith(RobolectricTestRunner::class)
class RewardsPageTest : ServerTest() {
    /**
     * A plain Activity that records started intents. JUnit builds a fresh one for each test.
     */
    private val home = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun configure(tool: String) {
        // The template ends with "&id=", which lets the marsello case show the tool appending the
        // id.
        AppConfig.addonConfigJson = JSONObject().put("reward", JSONObject().put("tool", tool)
            .put("url", "https://rewards.test/{{APPID}}/{{CUSTOMER_ID}}?email={{CUSTOMEREMAIL}}&device={{DEVICE}}&id=")
            .put("css", "body{margin:0}").put("js", "start();"))
        // The JSON is read only here, so changes made after `loadConfig` (as at 650) depend on
        // when the page is opened.
        RewardsConfig.loadConfig()
    }

    @After
    fun signOut() {
        UserSession.setCurrentUser(null)
        AppConfig.loyaltyRewardEnabled = false
    }

    @Test
    fun rewardsPageOpensWithTheCustomersPlaceholdersFilled() {
        AppConfig.loyaltyRewardEnabled = true
        // A global id, which must come out as 1001 in the url.
        UserSession.setCurrentUser(UserSession("gid://shopify/Customer/1001", "ann@example.com", "Ann Lee", "token"))
        configure("smile_io")
        RewardsConfig.openRewardsPage(home)
        val intent = shadowOf(home).nextStartedActivity
        // The app id comes from AppConstants, the customer id is the number after the last '/',
        // and the device is "android". The trailing "&id=" stays empty for smile_io.
        assertEquals("https://rewards.test/${AppConstants.APP_ID}/1001?email=ann@example.com&device=android&id=", intent.getStringExtra("url"))
        // The configured js runs first, then a script that builds a style element.
        assertTrue(intent.getStringExtra("after_load_js")!!.startsWith("start(); var style"))

        val page = Robolectric.buildActivity(HTMLActivity::class.java, intent).setup()
        val web = page.get().findViewById<WebView>(R.id.html_web_view)
        assertEquals(intent.getStringExtra("url"), shadowOf(web).lastLoadedUrl)
        RewardsConfig.openRewardsPage(home)
        // While the first page is alive, a second open starts nothing. `destroy` frees it for the
        // marsello check.
        assertNull("a second page while one is open", shadowOf(home).nextStartedActivity)
        page.destroy()

        configure("marsello")
        RewardsConfig.openRewardsPage(home)
        // For marsello, the customer id is appended to the url's end.
        assertTrue(shadowOf(home).nextStartedActivity.getStringExtra("url")!!.endsWith("&id=1001"))
    }

    @Test
    fun rewardsFromTheDrawerOpenTheCustomersLoyaltyPage() {
        // the storefront's id: base64 of gid://shopify/Customer/1001
        UserSession.setCurrentUser(UserSession("Z2lkOi8vc2hvcGlmeS9DdXN0b21lci8xMDAx", "ann@example.com", "Ann Lee", "token"))
        saveStoreConfig()
        // Rewards stays disabled in this test, yet the drawer item still reaches a page built from
        // the saved config.
        NavigationUtils.navigate(home, home, drawerItem("rewards"), "drawer")
        val url = shadowOf(home).nextStartedActivity.getStringExtra("url")!!
        // The stored id resolves to 1001 here, and the email and app id come from the session and
        // the config.
        assertEquals("${server.url}/v1/rewards?customer=1001&email=ann@example.com&app=demo-app&device=android", url)
        assertTrue(fetchPage(url).contains("Ann: 120 points"))
    }

    @Test
    fun quotedCssAndACustomerWithoutAnEmailStillOpenThePage() {
        AppConfig.loyaltyRewardEnabled = true
        UserSession.setCurrentUser(UserSession("gid://shopify/Customer/1001", null, "Ann Lee", "token"))
        configure("smile_io")
        // Edited after `configure`, so this css holds single quotes and a newline.
        AppConfig.addonConfigJson.getJSONObject("reward").put("css", "body{font-family:'Open Sans'}\np{margin:0}")

        RewardsConfig.openRewardsPage(home)

        val intent = shadowOf(home).nextStartedActivity
        // A null email leaves the email parameter empty instead of failing.
        assertTrue(intent.getStringExtra("url")!!.contains("?email=&device=android"))
        // Inside the JS string literal, single quotes are backslash-escaped and the newline
        // becomes \n, so the script stays on one quoted line.
        assertTrue(intent.getStringExtra("after_load_js")!!.contains("style.innerHTML = 'body{font-family:\\'Open Sans\\'}\\np{margin:0}';"))
    }

    @Test
    fun rewardsOffOpensNothing() {
        configure("smile_io")
        RewardsConfig.openRewardsPage(home)
        // `loyaltyRewardEnabled` is false here, so even a configured tool opens nothing.
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
