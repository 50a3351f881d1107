package com.qualaro.robin.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.fragment.CartFragmentNew

/** The cart (navigation type "cart"): CartFragmentNew with the cart's lines, delivery options and checkout. */
class CartActivity : AppCompatActivity() {
    companion object {
        /** The cart's subtotal, which the delivery options' minimum-order rule reads. */
        @JvmField
        var subtotal: Float = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        setTitle(R.string.cart)
        // Only on first creation: after a recreation the fragment manager restores the fragment,
        // and replacing again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.cart_container, CartFragmentNew()).commit()
        }
    }
}
