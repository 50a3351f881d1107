/*
 * Fills product cells inside a list of mixed DisplayItem rows. The delegate claims only Product
 * items, inflates product_grid_item and binds the views found by CardHolder. Taps go to the two
 * callbacks given at construction.
 */
package app.delegates

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.qualaro.model.Product
import display.DisplayItem
import utils.PriceFormatter

/**
 * The product cell of a product list: picture, name, price (with the retail price struck through when
 * higher) and an add button, which reads "Out of stock" when no variant is in stock. Tapping the card
 * calls onCardClick; the add button calls onAddClick.
 */
class ProductGridAdapter(
    collectionId: String,
    private val onCardClick: (Product) -> Unit,
    private val onAddClick: (Product) -> Unit
) : AbsListItemAdapterDelegate<Product, DisplayItem, ProductGridAdapter.CardHolder>() {

    /**
     * Looks up the cell's views once per inflated view, so each bind reuses them without searching
     * the layout again.
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivProductImage)
        val name: TextView = view.findViewById(R.id.tvProductName)
        val price: TextView = view.findViewById(R.id.tvSellingPrice)
        val retailPrice: TextView = view.findViewById(R.id.tvRetailPrice)
        val add: Button = view.findViewById(R.id.btnAdd)
    }

    /**
     * Only Product rows come here; other DisplayItem kinds need their own delegate in the same
     * adapter.
     */
    override fun isForViewType(item: DisplayItem, items: MutableList<DisplayItem>, position: Int) = item is Product

    override fun onCreateViewHolder(parent: ViewGroup) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_grid_item, parent, false))

    /**
     * payloads are not read, so a partial change still rebinds the whole cell.
     */
    override fun onBindViewHolder(item: Product, holder: CardHolder, payloads: MutableList<Any>) {
        holder.name.text = item.name
        holder.price.text = PriceFormatter.formatPrice(item.sellingPrice)
        // The retail price shows only when it is strictly above the selling price. For example, 20
        // over 15 shows it, while 15 and 15 hide it.
        holder.retailPrice.visibility = if (item.retailPrice > item.sellingPrice) View.VISIBLE else View.GONE
        holder.retailPrice.text = PriceFormatter.formatPrice(item.retailPrice)
        // The flag is OR-ed in, so setting it again on a recycled cell changes nothing. It is set
        // even while the view is hidden.
        holder.retailPrice.paintFlags = holder.retailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Glide runs only when the product has a picture URL.
        if (item.imageUrl.isNotEmpty()) Glide.with(holder.image).load(item.imageUrl).into(holder.image)
        // Stock is judged by availableQuantity alone: zero or less disables the button and swaps
        // its label.
        val inStock = item.availableQuantity > 0
        holder.add.isEnabled = inStock
        holder.add.setText(if (inStock) R.string.add_to_cart else R.string.out_of_stock)
        // Both listeners are replaced on each bind, so a recycled cell calls back with the product
        // it shows now.
        holder.add.setOnClickListener { onAddClick(item) }
        holder.itemView.setOnClickListener { onCardClick(item) }
    }
}
