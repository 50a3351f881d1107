package app.options

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.ui.callbacks.ItemActionListener
import com.qualaro.model.Product
import com.qualaro.widget.other.FontButton

/**
 * A product card's variants as buttons, when the store shows them so. A tap puts the variant on the
 * card's product (as a cart line holds it: id, title, price, stock) and hands the product on.
 */
class VariantChooserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: ItemActionListener? = null

    fun bindVariants(product: Product, centerContents: Boolean) {
        // Rebinding clears the previous product's buttons first, or they would pile up.
        removeAllViews()
        gravity = if (centerContents) Gravity.CENTER else Gravity.START
        product.variants.orEmpty().forEach { variant ->
            addView(FontButton(context).apply {
                text = variant.variantTitle
                // Out-of-stock variants get a disabled button, so they cannot be chosen.
                isEnabled = variant.isStockAvailable
                setOnClickListener {
                    // The tap changes the product passed to bindVariants itself before handing it
                    // on.
                    product.optionString = variant.id
                    product.optionTitle = variant.variantTitle
                    product.sellingPrice = variant.price
                    product.availableQuantity = variant.availableQuantity
                    // With no listener set, the product is still changed but nobody is told.
                    listener?.handle(product)
                }
            })
        }
    }

    fun setVariantListener(listener: ItemActionListener) {
        this.listener = listener
    }
}
