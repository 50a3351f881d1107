/*
 * Builds the adapter delegate for video rows. The block passed to adapterDelegateViewBinding runs
 * once per created view holder and gives that holder its own player. Its bind block then reloads
 * that same player for whichever item the holder shows next. The caller's players list is shared
 * state that only grows here, by one entry per holder.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.TemplateVideoBannerBinding
import app.common.AppHelper
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.DynamicObject
import db.MediaPlayerItem
import items.ListItem
import t9.PlayerItem
import utils.setVisible

/**
 * The video row: its title, and the video of config "url" playing muted and looped, with the
 * config "thumbnail" and a play icon until the video is ready. Its player joins [players], which
 * the home page pauses and resumes; a tap opens config "type" / "value".
 */
object MediaPlayerDelegates {
    /**
     * The three lambdas inflate the binding without attaching it, accept only MediaPlayerItem
     * rows, and take the inflater from the parent's context.
     */
    @JvmStatic
    fun createDelegate(context: Context, players: ArrayList<PlayerItem>, activity: Activity?): AdapterDelegate<List<ListItem>> =
        adapterDelegateViewBinding<MediaPlayerItem, ListItem, TemplateVideoBannerBinding>(
            { layoutInflater, root -> TemplateVideoBannerBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is MediaPlayerItem },
            { parent -> LayoutInflater.from(parent.context) }
        ) {
            // The player is created per holder, not per bind, so a recycled holder keeps its
            // player and only swaps the media.
            val player = ExoPlayer.Builder(context).build().apply {
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        val ready = playbackState == Player.STATE_READY
                        // Any state other than STATE_READY, such as buffering after a new item is
                        // set, brings the thumbnail and play icon back.
                        binding.thumbnail.visibility = if (ready) View.GONE else View.VISIBLE
                        binding.playIcon.visibility = if (ready) View.GONE else View.VISIBLE
                    }
                })
            }
            binding.videoPlayer.player = player
            players.add(PlayerItem(player))
            bind {
                // A row without a widget keeps whatever the holder showed before; a hidden widget
                // hides the row and skips loading media.
                val widget = item.widget ?: return@bind
                itemView.setVisible(widget.isShow)
                if (!widget.isShow) return@bind
                val config = widget.addOnConfig
                binding.titleWidget.bindHeader(widget.title, config, widget.isShowTitle)
                Glide.with(binding.thumbnail).load(config.optString("thumbnail")).into(binding.thumbnail)
                // Setting and preparing on every bind restarts loading for the new URL, and
                // playWhenReady starts playback as soon as it is ready.
                player.setMediaItem(MediaItem.fromUri(config.optString("url")))
                player.prepare()
                player.playWhenReady = true
                binding.container.setOnClickListener {
                    // A tap does nothing unless the config has a type key.
                    if (config.has("type")) {
                        val target = DynamicObject().apply { type = config.optString("type"); value = config.optString("value") }
                        AppHelper.trackWidgetClick(target, context, widget, activity, "Video", true)
                    }
                }
            }
        }
}
