package listener

import com.qualaro.model.Product

/** What a replay product card reports: a tap on its product, or its buy button at the product's position. */
interface ReplayCallback {
    /**
     * The product may be null, so implementations must check it.
     */
    fun onProductClick(product: Product?)
    fun onItemClick(position: Int)
}
