package t9

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/** A video row's player, which the home page pauses and resumes with the screen. */
class PlayerItem(val player: ExoPlayer) {
    /**
     * False while idle, buffering or ended; only STATE_READY counts.
     */
    fun isReady(): Boolean = player.playbackState == Player.STATE_READY
}
