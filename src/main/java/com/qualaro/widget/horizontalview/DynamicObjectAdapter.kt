/*
 * Builds each cell in code, a vertical LinearLayout with a cropped ImageView over a centred
 * FontTextView, and binds one DynamicObject into it with Glide. Callers shape it only through
 * constructor values: BannerListView passes a caption that returns null, and
 * HorizontalRecyclerView passes a text colour and a click callback.
 */
package com.qualaro.widget.horizontalview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qualaro.model.DynamicObject
import com.qualaro.widget.other.FontTextView

/**
 * The cells of a widget's items (banner, slider, dynamic list, grid, videos): the item's image at
 * [itemWidth] and [aspectRatio] (width / height), and its [caption] when that is not empty.
 */
class DynamicObjectAdapter(
    private val items: List<DynamicObject>,
    private val itemWidth: Int,
    private val aspectRatio: Double,
    private val options: RequestOptions = RequestOptions(),
    private val textColor: Int = Color.DKGRAY,
    private val caption: (DynamicObject) -> String? = { it.name },
    private val onClick: (Int) -> Unit = {}
) : RecyclerView.Adapter<DynamicObjectAdapter.Holder>() {

    // Keeps the two child views so binding needs no lookups.
    class Holder(val view: LinearLayout, val image: ImageView, val name: FontTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Height is the width divided by the ratio, truncated: 360 pixels at 1.5 gives 240.
            layoutParams = LinearLayout.LayoutParams(itemWidth, (itemWidth / aspectRatio).toInt())
        }
        val name = FontTextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(textColor)
        }
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Cells have a fixed width; their height wraps the image plus the caption.
            layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(image)
            addView(name)
        }
        return Holder(view, image, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val text = caption(item)
        holder.name.text = text
        // GONE rather than INVISIBLE, so an absent caption takes no space.
        holder.name.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.image.contentDescription = item.name
        // An empty imageUrl counts as missing, so the thumbnail is loaded instead.
        Glide.with(holder.image).load(item.imageUrl?.ifEmpty { null } ?: item.thumbnailImage)
            .apply(options).placeholder(ColorDrawable(Color.LTGRAY)).into(holder.image)
        // The position is read at click time; NO_POSITION (-1), when the item has no adapter
        // position, is ignored.
        holder.view.setOnClickListener { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let(onClick) }
    }

    override fun getItemCount() = items.size
}
