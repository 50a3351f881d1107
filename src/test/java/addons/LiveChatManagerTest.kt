/*
 * Exercises LiveChatManager through Robolectric, against ServerTest's server. One test checks how
 * provider names map to provider numbers. The others open "chat" from the drawer via
 * `NavigationUtils.navigate` and check what each provider produces: a started page with a url, a
 * page with an html extra, an in-window chat view, or a dialog. Provider choice and `htmlContent`
 * are static. `@After` clears the user and the html so tests don't leak into one another.
 */
package addons

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.livechatinc.inappchat.ChatWindowView
import com.qualaro.model.UserSession
import com.qualaro.robin.activity.HTMLActivity
import com.qualaro.robin.activity.HomeActivity
import network.ServerTest
import network.drawerItem
import network.fetchPage
import network.saveStoreConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import utils.NavigationUtils

@RunWith(RobolectricTestRunner::class)
class LiveChatManagerTest : ServerTest() {
    @After
    fun signOut() {
        UserSession.setCurrentUser(null)
        LiveChatManager.htmlContent = ""
    }

    @Test
    fun providerIsChosenByNameAndAnUnknownNameKeepsThePreviousOne() {
        // The capitalised "Tidio" is accepted and selects provider 2.
        LiveChatManager.setProvider("Tidio")
        assertEquals(2, LiveChatManager.provider)
        LiveChatManager.setProvider("whatsapp")
        assertEquals(6, LiveChatManager.provider)
        // An unknown name leaves the last valid choice, 6, in place, and so does null below.
        LiveChatManager.setProvider("skype")
        assertEquals(6, LiveChatManager.provider)
        LiveChatManager.setProvider(null)
        assertEquals(6, LiveChatManager.provider)
    }

    @Test
    fun chatFromTheDrawerReachesEachProvidersWindowOrPage() {
        UserSession.setCurrentUser(UserSession("1001", "ann@example.com", "Ann Lee", "token"))
        saveStoreConfig()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each call queues one started activity, or shows a view or dialog, for the checks that
        // follow.
        fun openChat() = NavigationUtils.navigate(home, home, drawerItem("chat"), "drawer")

        // tawk, the store's provider: the hosted chat page for the customer
        openChat()
        // `nextStartedActivity` removes the intent it returns, so every `openChat` is read exactly
        // once.
        val hosted = shadowOf(home).nextStartedActivity
        // The name and email go into the query unencoded, along with the app id from the saved
        // config.
        val url = "${server.url}/v1/chat?appid=demo-app&name=Ann Lee&emailid=ann@example.com"
        assertEquals(url, hosted.getStringExtra("url"))
        // Building HTMLActivity from the same intent checks that the page really loads that url
        // into its web view.
        val page = Robolectric.buildActivity(HTMLActivity::class.java, hosted).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.html_web_view)).lastLoadedUrl)
        assertTrue(fetchPage(url).contains("Chat (tawk)</h3><p>Ann Lee · ann@example.com"))
        LiveChatManager.setProvider("gorgias")
        openChat()
        // Gorgias adds the customer id before the email.
        assertTrue(shadowOf(home).nextStartedActivity.getStringExtra("url")!!.endsWith("&customerid=1001&emailid=ann@example.com"))

        LiveChatManager.setProvider("tidio")
        openChat()
        // Tidio starts a page with an "html" extra instead of a url.
        val tidio = shadowOf(home).nextStartedActivity.getStringExtra("html")!!
        assertTrue(tidio.contains("https://code.tidio.co/demo-chat.js") && tidio.contains("'email': 'ann@example.com'"))

        LiveChatManager.setProvider("livechatinc")
        openChat()
        val content = home.findViewById<ViewGroup>(android.R.id.content)
        // livechatinc opens no activity. It adds a ChatWindowView as the last child of home's
        // content view.
        val window = content.getChildAt(content.childCount - 1) as ChatWindowView
        assertEquals(View.VISIBLE, window.visibility)
        // Back hides the chat window instead of finishing the home screen.
        @Suppress("DEPRECATION") home.onBackPressed()
        assertEquals(View.GONE, window.visibility)
        assertFalse(home.isFinishing)

        LiveChatManager.setProvider("zopim")
        // Zendesk is initialised on home before opening, and the result is an alert dialog.
        LiveChatManager.initZendesk(home)
        openChat()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun tidioFillsItsPageForACustomerWithoutAnEmail() {
        // A customer with a null email.
        UserSession.setCurrentUser(UserSession("1001", null, "Ann Lee", "token"))
        saveStoreConfig()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        LiveChatManager.setProvider("tidio")

        NavigationUtils.navigate(home, home, drawerItem("chat"), "drawer")

        val tidio = shadowOf(home).nextStartedActivity.getStringExtra("html")!!
        // The email is filled with an empty string, no "{{" placeholder is left, and the html is
        // printed if the check fails.
        assertTrue(tidio, "'email': ''" in tidio && "'name': 'Ann Lee'" in tidio && "{{" !in tidio)
    }
}
