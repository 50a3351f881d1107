/*
 * Shows the pickup stores for the current cart and hands the tapped store back through two static
 * fields that CartFragmentNew reads in onResume. The cart is sent as a JSON array of variant ids
 * and quantities.
 */
package com.qualaro.robin.activity

import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.delivery.StoreLocationAdapter
import app.delivery.ZapietApi
import app.delivery.ZapietApi.DeliveryLocationsResult
import cart.CartDatabase
import cart.CartProvider
import co.tapcart.app.id_LQlxpVYk5f.R
import network.ApiCallback
import org.json.JSONArray
import org.json.JSONObject
import utils.ViewUtils

/** The pickup stores on a page of their own; the store tapped is left in [selectedIndex] of [locations] for the cart. */
class StoreListActivity : AppCompatActivity() {
    companion object {
        /**
         * -1 means no store has been chosen; any other value indexes the locations list of the
         * same result.
         */
        @JvmField
        var selectedIndex = -1

        @JvmField
        var locations: DeliveryLocationsResult? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_list)
        setTitle(R.string.choose_store)
        val list = findViewById<ListView>(R.id.store_list)
        val cart = JSONArray()
        CartDatabase.getItems(CartProvider(this), "").forEach {
            // Each cart line becomes {"variant_id", "quantity"}, with the variant id parsed from
            // the line's option string.
            cart.put(JSONObject().put("variant_id", ViewUtils.parseVariantId(it.optionString)).put("quantity", it.quantity))
        }
        ZapietApi.fetchStores(object : ApiCallback<DeliveryLocationsResult> {
            override fun onSuccess(result: DeliveryLocationsResult) {
                list.adapter = StoreLocationAdapter(this@StoreListActivity, result.locations)
                list.setOnItemClickListener { _, _, position, _ ->
                    selectedIndex = position
                    // The index and its result are stored together before finish, so the reader
                    // never pairs an index with another store list.
                    locations = result
                    finish()
                }
            }

            override fun onFailure(message: String) = ViewUtils.showToast(this@StoreListActivity, message)
        }, 0, cart)
    }
}
