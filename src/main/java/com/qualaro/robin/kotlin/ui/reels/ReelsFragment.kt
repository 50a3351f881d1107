/*
 * Shows a vertically paged list of reels in a ViewPager2 and loads them page by page from an
 * activity-scoped ReelsViewModel that holds the list, cursor, page number, hasMore flag and
 * current position. When the view is created, cached reels are shown again at the saved position,
 * or the first page is fetched through loadReels. The page-change callback saves each selected
 * position and, on the last page, asks loadReels for the next batch. After each successful fetch
 * the adapter is rebuilt with the new total and the pager goes back to the saved position.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentReelsBinding
import app.common.AppHelper
import app.reels.ui.ReelsPagerAdapter
import app.reels.ui.ReelsViewModel
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.networkState
import translations.AlertTranslationKeys
import utils.TranslationUtils

class ReelsFragment : Fragment() {
    private lateinit var binding: FragmentReelsBinding
    private lateinit var viewModel: ReelsViewModel
    private lateinit var reelsAdapter: ReelsPagerAdapter

    /**
     * Internal so that ScrollOnLayoutListener can read the position to scroll to once the pager
     * has been laid out.
     */
    internal var initialPosition: Int = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Update ViewModel position
            viewModel.currentPosition = position

            // Handle "load more" when the last page is selected
            if (position + 1 == reelsAdapter.itemCount) {
                // Runs as a posted task after the selection is handled. For example, with 10
                // reels, selecting position 9 gives 9 + 1 == 10 and starts the next load.
                binding.reelsPager.post {
                    if (viewModel.hasMore) {
                        // The child tagged "f" plus the current position is paused while more
                        // reels load; the failure path resumes the same tag.
                        val fragment = childFragmentManager.findFragmentByTag("f${viewModel.currentPosition}")
                        fragment?.onPause()
                    }
                    loadReels()
                }
            }
        }
    }

    private fun loadReels() {
        // With no further pages this returns without a request, so reaching the end again does
        // nothing.
        if (!viewModel.hasMore)
            return


        // When offline, the no-internet dialog's callback calls loadReels again.
        if (networkState.isConnected()) {
            val alertTitle = TranslationUtils.translate(
                AlertTranslationKeys.loadingDetailsKey(),
                resources.getString(R.string.loading_details_text)
            )
            activity?.let { AppHelper.helpers.showProgressDialog(alertTitle, it) }
            // The container is black while loading; both the success and failure paths set it back
            // to white.
            binding.reelsContainer.setBackgroundColor(ContextCompat.getColor(binding.reelsContainer.context, R.color.black))
            viewModel.fetchReels(
                onSuccess = { response ->
                    AppHelper.helpers.hideProgressDialog()
                    if (response.status == "success") {
                        // The empty message can only appear for the first page, because page is
                        // raised after every non-empty batch.
                        if (viewModel.page == 1 && response.data.videos.isEmpty()) {
                            binding.noReelsText.visibility=View.VISIBLE
                        } else {
                            // Add reels to the list
                            viewModel.reels.addAll(response.data.videos)


                            // The cursor, hasMore flag and page counter are only advanced when a
                            // batch is appended.
                            viewModel.cursor = response.data.cursor
                            viewModel.hasMore = response.data.hasNextPage
                            viewModel.page++

                            reelsAdapter = ReelsPagerAdapter(this,viewModel.reels.size)
                            // The callback is removed while the adapter is swapped and the
                            // position restored. Otherwise setCurrentItem would report a
                            // selection, and restoring to the last page would start another load
                            // at once.
                            binding.reelsPager.apply {
                                unregisterOnPageChangeCallback(pageChangeCallback)
                                visibility = View.VISIBLE

                                adapter = reelsAdapter

                                // Keeps the user on the same reel. For example, on reel 9 of 10
                                // with 10 more added, the adapter now has 20 items and the next
                                // swipe shows reel 10.
                                setCurrentItem(viewModel.currentPosition, true)

                                registerOnPageChangeCallback(pageChangeCallback)
                            }

                        }

                        binding.reelsContainer.setBackgroundColor(ContextCompat.getColor(binding.reelsContainer.context, R.color.white))
                    }
                },
                onFailure = { error ->
                    binding.reelsContainer.setBackgroundColor(ContextCompat.getColor(binding.reelsContainer.context, R.color.white))
                    AppHelper.helpers.hideProgressDialog()

                    childFragmentManager.findFragmentByTag("f${viewModel.currentPosition}").apply {
                        // Resumes the page that was paused before the load.
                        this?.onResume()
                    }
                    context?.let { AppHelper.helpers.showMessage(it,error.message.toString()) }
                }
            )
        } else {
            activity?.let { activity ->
                AppHelper.helpers.showNoInternetDialog(activity) {
                    loadReels()
                }
            }
        }
    }

    /**
     * Every other member uses the binding, so it must be set here before onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReelsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Scoping to the activity keeps the reels, cursor and position across recreations of
            // this fragment's view.
            viewModel = ViewModelProvider(it).get(ReelsViewModel::class.java)

            // Copies the saved position before the pager is touched, for use by the immediate
            // scroll or the layout listener.
            initialPosition = viewModel.currentPosition

            // Cached reels are shown without any network request.
            if (viewModel.reels.isNotEmpty()) {
                reelsAdapter = ReelsPagerAdapter(this,viewModel.reels.size)
                binding.reelsPager.apply {

                    // Unregister callback before changing the adapter
                    unregisterOnPageChangeCallback(pageChangeCallback)

                    // Ensure ViewPager is visible
                    visibility = View.VISIBLE

                    // Set the adapter
                    adapter = reelsAdapter

                    // Check if ViewPager is laid out before setting the current item
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        // If already laid out, set the item immediately with smooth scroll (true)
                        setCurrentItem(initialPosition, true)
                    } else {
                        // If not laid out, wait for the next layout pass to finish
                        addOnLayoutChangeListener(
                            ScrollOnLayoutListener(this, this@ReelsFragment)
                        )
                    }

                    // Re-register the callback
                    registerOnPageChangeCallback(pageChangeCallback)
                }

            } else {
                // No reels in the ViewModel yet, load them
                loadReels()
            }
        }
    }
}
