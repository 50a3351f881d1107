/*
 * A replayed live video, loaded by the host intent's "video_id". When it loads, show sets up an
 * ExoPlayer, the view count, the title and one card per product. Each product stores its index in
 * products, so the card and the buy button map back to the same entry for the variants sheet. The
 * player is paused in onPause, and released and nulled with the view.
 */
package com.qualaro.robin.kotlin.blynk.blynkliveVideo.blynkReplayLiveVideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.PlayerControlsBinding
import app.binding.ReplayLiveVideoBinding
import app.replay.ReplayLiveVideo
import app.repository.ReplayLiveVideoRepository
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import listener.ReplayCallback
import network.HttpClientProvider
import parsers.ProductParser
import utils.PriceFormatter
import utils.ViewUtils

/**
 * A replayed live video: its player (prepared, played by the play button), its view count and title, and a card
 * for each of its products; a card opens the product below the video, and buy opens the variants sheet.
 */
class BlynkReplayLiveVideoFragment : Fragment(), ReplayCallback {
    private lateinit var binding: ReplayLiveVideoBinding
    private var player: ExoPlayer? = null
    private var products: List<Product> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.replay_live_video, container, false)
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing hides only the product card below the video; playback goes on.
        binding.btnPlayerClose.setOnClickListener { binding.clProductCardView.visibility = View.GONE }
        val api = HttpClientProvider.buildRetrofit().create(ReplayLiveVideoApi::class.java)
        // The first callback shows its message as a toast, and the second draws the video.
        ReplayLiveVideoRepository.create(arrayOf(requireContext(), api))
            .getReplayLiveVideo(requireActivity().intent.getStringExtra("video_id").orEmpty())
            .subscribe({ ViewUtils.showToast(requireContext(), it.message) }, ::show)
    }

    private fun show(video: ReplayLiveVideo) {
        // The response can arrive after the view is destroyed, and binding must not be touched
        // then.
        if (view == null) return
        // Missing views show as "0".
        binding.tvViewerCount.text = (video.views ?: 0).toString()
        binding.tvReplayLabel.text = video.title
        player = ExoPlayer.Builder(requireContext()).build().apply {
            // The video URL is the API base URL with the video's path appended; a null path gives
            // the base URL alone.
            setMediaItem(MediaItem.fromUri(AppConstants.BASE_API_URL + video.videoUrl.orEmpty()))
            prepare()
        }
        binding.playerView.player = player
        // Each product item is parsed from its string form.
        products = video.products.orEmpty().map { ProductParser.parseProduct(it.toString()) }
        binding.tvReplayLiveVideoProductCount.text = products.size.toString()
        products.forEachIndexed { position, product ->
            product.adapterPosition = position
            // The true argument attaches each card to llProductReplay as it is inflated.
            val card = DataBindingUtil.inflate<PlayerControlsBinding>(layoutInflater, R.layout.replay_product_card, binding.llProductReplay, true)
            card.setProduct(product)
            card.setViewState(this)
            card.tvReplayProductName.text = product.name
            card.tvReplaySellingPrice.text = PriceFormatter.formatPrice(product.sellingPrice)
            Glide.with(this).load(product.imageUrl).placeholder(R.drawable.placeholder_image).into(card.imgReplayProduct)
        }
    }

    /** The play button: plays the video from where it stands. */
    fun onPlayClicked() {
        // Before the video loads, player is null and nothing plays, but the play icon is still
        // hidden.
        player?.play()
        binding.imgPlayerPlay.visibility = View.GONE
    }

    override fun onProductClick(product: Product?) {
        product ?: return
        binding.clProductCardView.visibility = View.VISIBLE
        binding.tvPlayerProductName.text = product.name
        binding.tvPlayerSellingPrice.text = PriceFormatter.formatPrice(product.sellingPrice)
        // The retail price shows only when it is above the selling price, e.g. 30 over 20;
        // otherwise it is blank.
        binding.tvPlayerRetailPrice.text =
            if (product.retailPrice > product.sellingPrice) PriceFormatter.formatPrice(product.retailPrice) else ""
        Glide.with(this).load(product.imageUrl).placeholder(R.drawable.placeholder_image).into(binding.imgPlayerProduct)
        binding.btnPlayerBuy.setOnClickListener { onItemClick(product.adapterPosition) }
    }

    override fun onItemClick(position: Int) {
        // The position indexes products, so it must come from adapterPosition as set in show.
        VariantsBottomSheetFragment(products[position], requireContext(), requireActivity()).show(childFragmentManager, "Replay")
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the decoder, and nulling it makes later calls to onPlayClicked and
        // onPause do nothing.
        player?.release()
        player = null
    }
}
