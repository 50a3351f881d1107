/*
 * The cart screen draws the cart's lines and subtotal from the cart database and sets up delivery
 * options. Checkout runs only when the delivery choice passes validation. A placed order removes
 * its lines from the cart, redraws it and shows the order id and total; an error opens a dialog. A
 * store picked on StoreListActivity reaches this screen through that activity's static fields when
 * it resumes.
 */
package com.qualaro.robin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.delivery.ZapietDeliveryOptions
import app.repository.CartAndPdpRepository
import app.viewmodel.OrderViewModel2
import app.viewmodel.ShopFloOrderCallback
import cart.CartDatabase
import cart.CartProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.CheckoutOrder
import com.qualaro.robin.activity.CartActivity
import com.qualaro.robin.activity.StoreListActivity
import com.qualaro.robin.kotlin.data.model.response.OrderResponse
import com.qualaro.robin.kotlin.data.network.CartAndPdpApiCall
import dialogs.ErrorDialog
import network.HttpClientProvider
import utils.PriceFormatter
import java.util.UUID

/** The cart's lines and subtotal, the delivery options, and checkout once a valid delivery choice is made. */
class CartFragmentNew : Fragment() {
    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onResume, where it is read.
     */
    lateinit var deliveryOptions: ZapietDeliveryOptions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCart(view)
        deliveryOptions = ZapietDeliveryOptions(requireActivity(), requireContext(), view, this)
        view.findViewById<View>(R.id.cart_checkout).setOnClickListener {
            val items = CartDatabase.getItems(CartProvider(requireContext()), "")
            // Each checkout gets a new random order id and the cart items as they stand at the
            // tap.
            if (deliveryOptions.validateSelection()) checkout(CheckoutOrder(UUID.randomUUID().toString(), items), view.findViewById(R.id.cart_message))
        }
    }

    /** Draws the cart's lines (a variant's title in brackets) and its subtotal. */
    private fun showCart(view: View) {
        val items = CartDatabase.getItems(CartProvider(requireContext()), "")
        val lines = view.findViewById<LinearLayout>(R.id.cart_lines)
        lines.removeAllViews()
        items.forEach { product ->
            lines.addView(TextView(requireContext()).apply {
                // For "Tee" with option title "M", quantity 2 and price 10, the line reads "Tee
                // (M) × 2" followed by the formatted 20. A blank option title drops the brackets.
                val variant = if (product.optionTitle.isEmpty()) "" else " (${product.optionTitle})"
                text = "${product.name}$variant × ${product.quantity}   ${PriceFormatter.formatPrice(product.sellingPrice * product.quantity)}"
                setTextColor(resources.getColor(R.color.primary_text_color))
                setPadding(0, 8, 0, 8)
            })
        }
        // The subtotal is also stored, as a Float, in CartActivity.subtotal.
        CartActivity.subtotal = items.sumOf { it.sellingPrice * it.quantity }.toFloat()
        view.findViewById<TextView>(R.id.cart_subtotal).text = "${getString(R.string.subtotal)}: ${PriceFormatter.formatPrice(CartActivity.subtotal.toDouble())}"
    }

    override fun onResume() {
        super.onResume()
        // a store chosen on the separate store page
        if (StoreListActivity.selectedIndex != -1) deliveryOptions.showStoreAddress(StoreListActivity.locations, StoreListActivity.selectedIndex)
    }

    private fun checkout(order: CheckoutOrder, message: TextView) {
        val repository = CartAndPdpRepository.create(requireContext(), HttpClientProvider.buildRetrofit().create(CartAndPdpApiCall::class.java))
        OrderViewModel2(repository).submitOrder(order, object : ShopFloOrderCallback {
            override fun onSuccess(orderResponse: OrderResponse) {
                // Only the lines in this order are removed; the cart is then redrawn from the
                // database.
                order.orderedItems.forEach { CartDatabase.removeFromCart(it, CartProvider(requireContext())) }
                showCart(requireView())
                message.text = getString(R.string.order_placed, orderResponse.orderId, orderResponse.total)
            }

            override fun onError(throwable: Throwable) {
                // A throwable without a message shows an empty text.
                ErrorDialog().show(requireActivity(), getString(R.string.title_message_text), throwable.message.orEmpty())
            }
        })
    }
}
