/*
 * Runs the reels screen under Robolectric against the stub server from ServerTest, reached the way
 * app navigation or a direct intent starts it, and pages through its ViewPager2. Each page is a
 * fragment bound to one reel's product and an ExoPlayer in its StyledPlayerView. The tests check
 * that the current page plays, that a page left behind stops its player, and that the last page
 * requests the next cursor. Empty, offline and recreated screens are covered too, with until
 * polling the main looper against a 10 second limit.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.reels.ui.ReelsViewModel
import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import co.tapcart.app.id_LQlxpVYk5f.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import network.ServerTest
import network.goOffline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import utils.NavigationUtils

/** V1: reels reached through the app's navigation, page by page from the stub server. */
@RunWith(RobolectricTestRunner::class)
class ReelsActivityTest : ServerTest() {
    /** Opens what the navigation starts for an item of the type, as a tap on it does. */
    private fun open(type: String, value: String = ""): Activity {
        // A bare Activity is the origin screen. The intent that NavigationUtils starts from it is
        // read back from the shadow and built as a real activity of whatever class it names.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.navigate(from, from, DynamicObject().apply { this.type = type; this.value = value; name = type }, "test")
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Fails as soon as the deadline passes, without checking the condition once more; each round
     * idles the main looper and sleeps 5 ms.
     */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun Activity.pager() = findViewById<ViewPager2>(R.id.reelsPager)
    /**
     * Takes the activity's first fragment as the pager's host. ViewPager2's FragmentStateAdapter
     * tags each page f plus its item id, which equals the position under default ids.
     */
    private fun Activity.page(position: Int): Fragment? =
        (this as ReelsActivity).supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("f$position")
    private fun Fragment.player() = requireView().findViewById<StyledPlayerView>(R.id.playerView).player!!
    /**
     * Keeps only reels calls, so counts and cursors ignore other traffic to the stub server.
     */
    private fun reelRequests() = server.requests.filter { it.path == "/api/v1/product/reels" }

    @Test
    fun reelsPlayPageByPageAndBuyOpensTheVariantsSheet() {
        val activity = open("reels")
        // The first response gives two reels; page 0 binds the first product and the v1 video and
        // is set to play.
        until { activity.pager().adapter?.itemCount == 2 }
        val first = activity.page(0)!!
        assertEquals("Straw Hat", first.requireView().findViewById<TextView>(R.id.productName).text)
        assertEquals(server.url + "/videos/v1.mp4", first.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(first.player().playWhenReady)

        // Buy adds the variants sheet to the page's child fragment manager under the tag Reels,
        // and idle lets that transaction run.
        first.requireView().findViewById<View>(R.id.buyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(first.childFragmentManager.findFragmentByTag("Reels"))

        // The last page loads the next one after the cursor; the page that leaves releases its player.
        val firstPlayer = first.player()
        // Switches without smooth scrolling so no animation has to run, and an item count of 3
        // shows that the second response added one reel.
        activity.pager().setCurrentItem(1, false)
        until { activity.pager().adapter?.itemCount == 3 }
        assertEquals("v2", reelRequests().last().query["cursor"])
        assertFalse(firstPlayer.playWhenReady)
        assertEquals(Player.STATE_IDLE, firstPlayer.playbackState)

        // The server has no more: the last page asks for nothing.
        activity.pager().setCurrentItem(2, false)
        // ViewPager2 keeps only the current page resumed, so isResumed marks the third page as
        // current.
        until { activity.page(2)?.isResumed == true }
        assertEquals(server.url + "/videos/v3.mp4", activity.page(2)!!.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        // The third reel's product container is hidden, and a request count that stays at 2 shows
        // that no call followed the end.
        assertEquals(View.GONE, activity.page(2)!!.requireView().findViewById<View>(R.id.productContainer).visibility)
        assertEquals(2, reelRequests().size)
    }

    @Test
    fun aStoreWithNoReelsShowsTheEmptyText() {
        // This app id is expected to get an empty reels answer, which shows the text and hides the
        // pager.
        AppConstants.APP_ID = "outlet-app"
        val activity = open("reels")
        until { activity.findViewById<View>(R.id.noReelsText).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.pager().visibility)
    }

    @Test
    fun offlineShowsTheRetryDialogAndRetryLoads() {
        // While offline, a retry dialog appears before any reels request is made.
        goOffline()
        val activity = open("reels")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(0, reelRequests().size)

        // Marking Wi-Fi as connected on the shadow ConnectivityManager lets the connectivity check
        // pass, so retry loads the two reels.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { activity.pager().adapter?.itemCount == 2 }
    }

    @Test
    fun aReelWhoseProductHasNoPicturesShowsItsProductCard() {
        val activity = open("reels") as ReelsActivity
        until { activity.pager().adapter?.itemCount == 2 }
        // Appends a reel whose product JSON has no images to the view model list the activity
        // shares. It then adds a page for that index into R.id.frReels with commitNow, so the
        // page's view exists at once.
        val reels = ViewModelProvider(activity)[ReelsViewModel::class.java].reels
        reels.add(ReelsResponse.Data.Reel("v9", server.url + "/videos/v1.mp4", """{"id": "7009", "title": "Gift Card", "price": "25.00", "images": []}"""))
        val page = ReelPageFragment.newInstance(reels.size - 1)
        activity.supportFragmentManager.beginTransaction().add(R.id.frReels, page).commitNow()

        assertEquals("Gift Card", page.requireView().findViewById<TextView>(R.id.productName).text)
    }

    @Test
    fun aRecreatedScreenKeepsOneReelsPager() {
        // Built from a plain intent instead of navigation. After recreate, exactly one
        // ReelsFragment must remain, so the restored fragment is not joined by a second one.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReelsActivity::class.java)
        val controller = Robolectric.buildActivity(ReelsActivity::class.java, intent).setup()
        until { controller.get().pager().adapter?.itemCount == 2 }
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is ReelsFragment })
    }
}
