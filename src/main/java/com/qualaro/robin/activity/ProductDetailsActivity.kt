package com.qualaro.robin.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.qualaro.model.Product

/**
 * The product page. Opened with the extra "productID"; the opener sets [selectedProduct] to the product
 * first, and the page (and the review form it opens) shows that product.
 */
class ProductDetailsActivity : AppCompatActivity() {
    companion object {
        /** The product the page shows. */
        @JvmStatic
        lateinit var selectedProduct: Product
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)
        showProduct(selectedProduct)
    }

    private fun showProduct(product: Product) {
        title = product.name
        findViewById<TextView>(R.id.tvProductName).text = product.name
        findViewById<TextView>(R.id.tvProductPrice).text = String.format("%.2f", product.sellingPrice)
        Glide.with(this).load(product.imageUrl).into(findViewById<ImageView>(R.id.ivProductImage))
    }
}
