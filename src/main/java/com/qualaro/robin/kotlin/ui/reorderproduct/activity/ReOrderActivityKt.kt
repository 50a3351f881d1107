/*
 * Everything runs from one OrderViewModel.reOrder call. Its success callback parses the raw JSON,
 * adds a text row per item and collects in-stock items as Products, and only then arms the add
 * button. That button writes to a CartProvider and opens CartActivity. A failure only shows a
 * toast.
 */
package com.qualaro.robin.kotlin.ui.reorderproduct.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.repository.ReOrderRepository
import app.viewmodel.OrderViewModel
import cart.CartDatabase
import cart.CartProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.Product
import com.qualaro.robin.activity.CartActivity
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import network.HttpClientProvider
import org.json.JSONObject
import utils.ViewUtils

/** An order's items ("orderId") with their stock now; those in stock go to the cart, then the cart opens. */
class ReOrderActivityKt : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_re_order)
        setTitle(R.string.reorder_title)
        val rows = findViewById<LinearLayout>(R.id.reorder_items)
        val addToCart = findViewById<Button>(R.id.reorder_add_to_cart)
        val repository = ReOrderRepository.create(this, HttpClientProvider.buildRetrofit().create(ReOrderApi::class.java))
        // A missing "orderId" extra is sent as an empty string.
        OrderViewModel(repository).reOrder(intent.getStringExtra("orderId").orEmpty(), { body ->
            val items = JSONObject(body.string()).getJSONArray("items")
            val inStock = ArrayList<Product>()
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val available = item.getBoolean("in_stock")
                rows.addView(TextView(this).apply {
                    text = "${item.getString("title")} × ${item.getInt("quantity")}: ${getString(if (available) R.string.in_stock else R.string.out_of_stock)}"
                    setTextColor(resources.getColor(R.color.primary_text_color))
                    // These padding values are raw pixels.
                    setPadding(0, 8, 0, 8)
                })
                if (available) inStock.add(Product().apply {
                    name = item.getString("title")
                    optionString = item.getString("variant_id")
                    quantity = item.getInt("quantity")
                    // The price arrives as a string, so text that is not a number throws here.
                    sellingPrice = item.getString("price").toDouble()
                })
            }
            addToCart.isEnabled = inStock.isNotEmpty()
            addToCart.setOnClickListener {
                val cart = CartProvider(this)
                // Items already in the cart are skipped, not merged, so their cart quantity stays
                // as it was.
                inStock.filterNot { CartDatabase.isInCart(it, cart) }.forEach { CartDatabase.addToCart(it, cart, this) }
                // If a CartActivity is already in the task, the screens above it are closed.
                startActivity(Intent(this, CartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
        }, { ViewUtils.showToast(this, it.message) })
    }
}
