/*
 * Shows one reel page: a video played with ExoPlayer and, when the reel carries product details, a
 * product card whose button opens a variant picker. The page index comes in through the fragment
 * arguments set by newInstance and is read in onViewCreated. That method also fetches the
 * ReelsViewModel scoped to the host activity, so every page reads the same reels list. Playback
 * follows the lifecycle: onResume builds a fresh player for the page's video, and onPause releases
 * whatever player the view holds. When the device is offline, a retry dialog is shown with this
 * fragment as its listener, and onAction starts playback again.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.errorReporter
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import app.binding.FragmentReelPageBinding
import app.reels.ui.ReelsViewModel
import parsers.ProductParser
import utils.PriceFormatter
import utils.ViewUtils

class ReelPageFragment : Fragment(), ViewUtils.ActionListener {
    private lateinit var binding: FragmentReelPageBinding
    private var viewModel: ReelsViewModel? = null
    /**
     * Set from the arguments in onViewCreated, which runs before onResume and onAction read it.
     */
    private var position = -1
    private var player: ExoPlayer? = null

    companion object {
        /**
         * The index is kept in the arguments so it survives fragment recreation; onViewCreated
         * reads it back under the same "position" key.
         */
        fun newInstance(position: Int): Fragment {
            val fragment = ReelPageFragment()
            val args = Bundle().apply {
                putInt("position", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun playVideo(videoUrl: String) {
        try {
            context?.let { context ->
                if (ViewUtils.isConnected(context)) {
                    // A new player is built on every call made while online; the one from the
                    // previous resume was already released in onPause.
                    player = ExoPlayer.Builder(context).build()
                    val mediaItem = MediaItem.fromUri(videoUrl)
                    player?.apply {
                        setMediaItem(mediaItem)
                        seekTo(0)
                        playWhenReady = true
                        prepare()
                        // Attaching the player to playerView is what lets onPause find and release
                        // it later.
                        binding.playerView.player = this
                    }
                } else {
                    activity?.let {
                        // Passing this as the listener sends the dialog's retry to onAction, which
                        // calls playVideo again.
                        ViewUtils.showRetryDialog(
                            it,
                            this, AppConstants.EMPTY_STRING
                        )
                    }
                }
            }
        } catch (e: Exception) {
            errorReporter.logException(e, true)
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReelPageBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        try {
            // Playback is stopped before release; the view keeps the released player until
            // onResume attaches a new one.
            binding.playerView.player?.let {
                it.playWhenReady = false
                it.release()
            }
        } catch (e: Exception) {
            errorReporter.logException(e, true)
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.apply {
            // Guards the index: with three reels, position 2 plays reels[2], while with two reels
            // playback is skipped.
            if (position < reels.size) {
                playVideo(reels[position].video_url)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        position = requireArguments().getInt("position")

        activity?.let {
            viewModel = ViewModelProvider(it)[ReelsViewModel::class.java]
            viewModel?.apply {
                // The card is filled only for an in-range reel with non-empty product details;
                // otherwise the whole container is hidden. If parsing returns null, the container
                // stays visible with its layout defaults.
                if (position < reels.size && reels[position].productDetails.isNotEmpty()) {
                    val product = ProductParser.parseProduct(reels[position].productDetails)
                    product?.let {
                        binding.productName.text = product.name
                        binding.productPrice.text = PriceFormatter.formatPrice(product.sellingPrice)
                        // Only the first extra image is shown. A null or empty list means no
                        // image is loaded.
                        product.extraImages?.firstOrNull()?.let { image ->
                            Glide.with(binding.productImage.context)
                                .load(image.url)
                                .into(binding.productImage)
                        }
                        activity?.let { activity ->
                            binding.buyButton.apply {
                                setBackgroundColor(android.graphics.Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                                text = getString(R.string.add_to_cart)
                                setOnClickListener {
                                    // The sheet is shown through childFragmentManager under the
                                    // tag "Reels", so it is owned by this page.
                                    VariantsBottomSheetFragment(
                                        product,
                                        context,
                                        activity
                                    ).show(childFragmentManager, "Reels")
                                }
                            }
                        }
                    }
                } else {
                    binding.productContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun onAction(action: String?) {
        viewModel?.apply {
            if (position < reels.size) {
                playVideo(reels[position].video_url)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
