/*
 * Shows up to three thumbnails of review files, each with a play icon when the file has a video
 * thumbnail, using Glide and a ViewBinding created per holder. The list is fixed at construction
 * and read by position on each bind. Tapping a thumbnail reports the holder's current adapter
 * position through callback.
 */
package app.reviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.robin.kotlin.data.model.response.ReviewFile
import app.binding.ReviewFilesBinding
import utils.ViewUtils
import java.util.ArrayList

class ReviewFilesAdapter(
    private val context: Context,
    private val reviewFilesList: ArrayList<ReviewFile>,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<ReviewFilesAdapter.ReviewFileViewHolder>() {
    override fun onBindViewHolder(holder: ReviewFileViewHolder, i: Int) {
        try {
            val binding = holder.binding
            val reviewFiles = reviewFilesList[i]
            val placeholder = ViewUtils.getPlaceholderImage()
            val requestOptions = RequestOptions()
                .placeholder(placeholder)
            val videoSrc = reviewFiles.videoSrc
            // A non-empty videoSrc selects the video thumbnail; otherwise the image URL is used.
            // For example, videoSrc "" loads imageSrc.
            val targetUrl: String? =
                if ((videoSrc != null) && (videoSrc.length > 0)) reviewFiles.videoThumbnail else reviewFiles.imageSrc
            Glide.with(context).load(targetUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .centerCrop()
                .into(binding.ivReviewFile)
            val videoThumbnail = reviewFiles.videoThumbnail
            // The play icon depends on videoThumbnail alone, not on videoSrc.
            binding.ivPlayVideo.visibility =
                if ((videoThumbnail != null) && (videoThumbnail
                        .length > 0)
                ) View.VISIBLE else View.GONE
            // The position is read at tap time, so it follows later moves; RecyclerView returns
            // NO_POSITION (-1) if the holder is no longer bound.
            binding.ivReviewFile.setOnClickListener { view ->
                callback.invoke(
                    holder.getAbsoluteAdapterPosition()
                )
            }
        } catch (e: Exception) {
            // A failure leaves this row's views as they were before the bind.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFileViewHolder {
        val binding =
            ReviewFilesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return ReviewFileViewHolder(binding)
    }

    // Shows at most three files
    override fun getItemCount(): Int {
        // With 5 files the count is 3 and with 2 it is 2, so files after the third are never
        // bound.
        return if (reviewFilesList.size <= 3) reviewFilesList.size else 3
    }

    class ReviewFileViewHolder(val binding: ReviewFilesBinding) :
        ViewHolder(binding.root)
}
