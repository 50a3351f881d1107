/*
 * Drives the replay-video screen end to end. It navigates from a bare activity with a replay
 * DynamicObject, builds the activity named by the captured intent, and reads its single fragment's
 * data binding. Polling loops pump the main looper until server data and player readiness arrive,
 * so asynchronous loads finish inside the test. It then checks the viewer count, the label and the
 * media URI, that playback starts only on the play button, the product cards, the product picked
 * for buying, and the buy flow.
 */
package com.qualaro.robin.kotlin.blynk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.PlayerControlsBinding
import app.binding.ReplayLiveVideoBinding
import com.google.android.exoplayer2.Player
import com.qualaro.model.DynamicObject
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.NavigationUtils

/** The replay-video screen, opened as a replay row's tap opens it, with the stub server's video r1. */
@RunWith(RobolectricTestRunner::class)
class BlynkReplayLiveVideoTest : ServerTest() {
    @Test
    fun replayShowsItsVideoAndProductsAndPlays() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigationUtils.navigate(from, from, DynamicObject().apply { type = "replay"; value = "r1"; name = "Tote styling" }, "Replay Live Video")
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single()
        val binding = DataBindingUtil.getBinding<ReplayLiveVideoBinding>(fragment.requireView())!!
        val deadline = System.currentTimeMillis() + 10_000
        // An empty viewer count means the video details have not arrived yet; after 10 seconds the
        // loop gives up and the assertion below fails.
        while (binding.tvViewerCount.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        assertEquals("11", binding.tvViewerCount.text.toString())
        assertEquals("Tote styling", binding.tvReplayLabel.text.toString())
        val player = binding.playerView.player!!
        assertEquals(server.url + "/video/r1.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertFalse(player.playWhenReady)
        binding.imgPlayerPlay.performClick()
        assertTrue(player.playWhenReady)
        val loading = System.currentTimeMillis() + 10_000
        // The loop stops on STATE_READY or on a player error, so a failed load ends the wait early
        // and the list assertion below shows which one happened.
        while (player.playbackState != Player.STATE_READY && player.playerError == null && System.currentTimeMillis() < loading) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        assertEquals(listOf(null, Player.STATE_READY), listOf(player.playerError, player.playbackState))

        assertEquals("2", binding.tvReplayLiveVideoProductCount.text.toString())
        // The map starts at index 2, so the first two children of llProductReplay are not read as
        // product cards.
        val cards = (2 until binding.llProductReplay.childCount).map { DataBindingUtil.getBinding<PlayerControlsBinding>(binding.llProductReplay.getChildAt(it))!! }
        assertEquals(listOf("Straw Hat", "Beach Towel"), cards.map { it.tvReplayProductName.text.toString() })
        // Tapping the second card's secondary button is expected to make Beach Towel the product
        // shown in the player panel.
        cards[1].btnSecondary.performClick()
        assertEquals("Beach Towel", binding.tvPlayerProductName.text.toString())
        binding.btnPlayerBuy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The buy tap is expected to add a child fragment tagged Replay.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("Replay"))
    }
}
