/*
 * Declares a callback that takes a possibly null Product and can be reset.
 */
package app.ui.callbacks

import com.qualaro.model.Product

interface ItemActionListener {
    fun handle(product: Product?)
    fun reset()
}
