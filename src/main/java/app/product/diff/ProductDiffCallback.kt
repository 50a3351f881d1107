/*
 * Compares two product lists for DiffUtil: rows are the same item when productID matches, and
 * unchanged when their names are equal.
 */
package app.product.diff

import androidx.recyclerview.widget.DiffUtil
import com.qualaro.model.Product

class ProductDiffCallback(oldProductList: List<Product>, newProductList: List<Product>) : DiffUtil.Callback() {
    private var oldList: List<Product> = ArrayList()
    private var newList: List<Product>

    init {
        oldList = oldProductList
        newList = newProductList
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    
    /**
     * Identity rests only on productID, so a product whose ID changes is treated as removed and
     * re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].productID == newList[newItemPosition].productID
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldProductModel = oldList[oldItemPosition]
        val newProductModel = newList[newItemPosition]
        // Only the name is compared, so changes to other fields do not cause a rebind.
        return oldProductModel.name.equals(newProductModel.name)
    }
}
