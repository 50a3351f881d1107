package adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R

/**
 * The photos picked for a review, then an add tile: a tap on a photo or on the add tile reports its position
 * (a photo's position replaces it, the position after the photos adds one); a photo's remove mark reports it
 * for removal. The add tile shows while there are no photos, or while the add button is visible.
 */
class ImageAdapter(
    private val context: Context,
    private val onItemClick: (Int, ViewHolder) -> Unit,
    private val onRemove: (Int) -> Unit
) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    /**
     * Replaced as a whole by updateImages; every position below its size is a photo.
     */
    private val images = ArrayList<Bitmap>()
    private var addButtonVisible = false

    fun setAddButtonVisible(visible: Boolean) {
        addButtonVisible = visible
        notifyDataSetChanged()
    }

    fun updateImages(newImages: List<Bitmap>) {
        images.clear()
        images.addAll(newImages)
        notifyDataSetChanged()
    }

    /**
     * There is one extra add tile when there are no photos or the button is shown. For example, 3
     * photos with the button visible give 4 items, with the add tile at position 3; no photos
     * always give 1.
     */
    override fun getItemCount() = images.size + if (images.isEmpty() || addButtonVisible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_review_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val isPhoto = position < images.size
        if (isPhoto) holder.image.setImageBitmap(images[position]) else holder.image.setImageResource(R.drawable.ic_add_photo)
        holder.remove.visibility = if (isPhoto) View.VISIBLE else View.GONE
        // The position is read when tapped, not when bound, so it stays right after items shift
        // without a rebind.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition, holder) }
        holder.remove.setOnClickListener { onRemove(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivReviewPhoto)
        val remove: TextView = view.findViewById(R.id.tvRemovePhoto)
    }
}
