/*
 * Lists the signed-in customer's orders. One Retrofit client serves two APIs: the reorder API goes
 * to the list adapter through an order view model, and the account API fetches the orders. The
 * first callback of getOrders shows the message it carries in orders_message. The second parses
 * the body's "orders" JSON array into CheckoutOrder objects, appends them to the adapter's list
 * and redraws the list.
 */
package com.qualaro.robin.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.orders.OrderListAdapter
import app.repository.AccountRepository
import app.repository.ReOrderRepository
import app.viewmodel.OrderViewModel
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.CheckoutOrder
import com.qualaro.robin.kotlin.data.network.MyAccountApi
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import network.HttpClientProvider
import org.json.JSONObject

/** The signed-in customer's orders (navigation type "myOrder"), with track and reorder on each. */
class MyOrderActivity : AppCompatActivity() {
    lateinit var adapter: OrderListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        setTitle(R.string.my_orders)
        val retrofit = HttpClientProvider.buildRetrofit()
        adapter = OrderListAdapter(this, OrderViewModel(ReOrderRepository.create(this, retrofit.create(ReOrderApi::class.java))))
        findViewById<RecyclerView>(R.id.orders_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val message = findViewById<TextView>(R.id.orders_message)
        AccountRepository.create(arrayOf(this, retrofit.create(MyAccountApi::class.java))).getOrders().subscribe({
            message.text = it.message
            message.visibility = View.VISIBLE
        }) { body ->
            val orders = JSONObject(body!!.string()).getJSONArray("orders")
            // Orders are appended to the list, not swapped in, so the list stays free of
            // duplicates only because each onCreate builds a new adapter.
            for (i in 0 until orders.length()) adapter.orders.add(order(orders.getJSONObject(i)))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the JSON "id" twice, as the constructor's first argument and as orderId, with an empty
     * item list. getString throws a JSONException when a key is absent; only "order_status_url" is
     * optional, and optString gives "" for it. A "total" of "12.50" becomes 12.5, and a
     * non-numeric total throws NumberFormatException.
     */
    private fun order(json: JSONObject): CheckoutOrder {
        return CheckoutOrder(json.getString("id"), emptyList()).apply {
            orderId = json.getString("id")
            createdAt = json.getString("created_at")
            totalPrice = json.getString("total").toDouble()
            orderStatus = json.getString("status")
            financialStatus = json.getString("financial_status")
            orderStatusUrl = json.optString("order_status_url")
        }
    }
}
