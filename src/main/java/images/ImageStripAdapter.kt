package images

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qualaro.model.Product

/**
 * A product card's pictures side by side: the main image, then the product's others. A grid card
 * with no fixed height sizes each picture by the aspect ratio (square without one). A tap opens
 * the product.
 */
class ImageStripAdapter(
    imageUrl: String,
    private val sliderLayout: Boolean,
    private val placeholder: Drawable?,
    private val aspectRatio: Double,
    private val width: Int,
    private val height: Int,
    private val product: Product,
    private val onClick: (Product) -> Unit
) : RecyclerView.Adapter<ImageStripAdapter.ImageHolder>() {

    /**
     * The main image comes first, with empty URLs and repeats dropped. With none left, one empty
     * entry keeps the strip at one cell.
     */
    private val urls = (listOf(imageUrl) + product.extraImages.orEmpty().map { it.url }).filter { it.isNotEmpty() }.distinct().ifEmpty { listOf("") }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        /**
         * Here the ratio is height / width: a width of 300 px and a ratio of 1.5 give 450 px. A
         * ratio of 0 or less counts as 1, square. Sliders and fixed-height cards fill the parent
         * instead.
         */
        val itemHeight = if (!sliderLayout && height <= 0) (width * (if (aspectRatio > 0) aspectRatio else 1.0)).toInt()
        else ViewGroup.LayoutParams.MATCH_PARENT
        /**
         * A width of 0 or less fills the parent.
         */
        image.layoutParams = RecyclerView.LayoutParams(if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(holder.image).load(urls[position]).placeholder(placeholder).into(holder.image)
        // Every picture in the strip opens the same product.
        holder.image.setOnClickListener { onClick(product) }
    }

    override fun getItemCount() = urls.size
}
