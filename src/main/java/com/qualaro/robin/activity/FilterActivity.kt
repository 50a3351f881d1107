/*
 * Shows a product list's filters as checkboxes and returns the checked ones as JSON. When a
 * "keyword" extra is given, it searches that keyword and adds the vendors found to the offered
 * filters. The companion lists are static and outlive the activity, so choices from an earlier
 * visit are checked again on the next one. showFilters rebuilds every box from filterItems, and
 * the apply button reads the boxes' tags.
 */
package com.qualaro.robin.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.checkout.CollectionRequest
import app.repository.CollectionRepository
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.data.network.ProductListApi
import network.HttpClientProvider
import org.json.JSONObject
import search.SearchType

/**
 * The filters of a product list: in stock only, and the vendors of the searched products. Applying
 * returns the chosen ones as the JSON extra "filter" ("{}" when none).
 */
class FilterActivity : AppCompatActivity() {
    companion object {
        /** The chosen filters, as "key:value", kept while the list is open. */
        @JvmField
        var selectedFilters: ArrayList<String>? = ArrayList()

        /** The filters on offer, as "key:value". */
        @JvmField
        var filterItems: ArrayList<String>? = ArrayList()
    }

    private val boxes = ArrayList<CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        title = getString(R.string.filter_button_title)
        // A null or empty offer list is seeded with the in-stock filter, so the screen never opens
        // with no boxes.
        if (filterItems.isNullOrEmpty()) filterItems = arrayListOf("available:true")
        showFilters()
        // Searches page 1 of products for the keyword and offers each vendor once, skipping
        // vendors already offered: vendors A, B and A add "vendor:A" and "vendor:B". The boxes are
        // then rebuilt to show them.
        intent.getStringExtra("keyword")?.let { keyword ->
            CollectionRepository.create(HttpClientProvider.buildRetrofit().create(ProductListApi::class.java))
                .fetchProducts(CollectionRequest(keyword, SearchType.BY_SEARCH_STRING, "", "", ""), 1, "")
                .subscribe({}) { body ->
                    val products = JSONObject(body.string()).getJSONArray("products")
                    (0 until products.length()).map { "vendor:" + products.getJSONObject(it).getString("vendor") }
                        .distinct().filterNot { filterItems!!.contains(it) }.forEach { filterItems!!.add(it) }
                    showFilters()
                }
        }
        findViewById<Button>(R.id.btnApplyFilter).setOnClickListener {
            // Each box's tag holds its "key:value" string, so the checked tags are the chosen
            // filters as they were offered.
            selectedFilters = ArrayList(boxes.filter { it.isChecked }.map { it.tag as String })
            val filter = JSONObject()
            // Splits each filter at its first colon, and a repeated key overwrites the one before:
            // ["available:true", "vendor:A", "vendor:B"] becomes
            // {"available":"true","vendor":"B"}.
            selectedFilters!!.forEach { filter.put(it.substringBefore(":"), it.substringAfter(":")) }
            setResult(RESULT_OK, Intent().putExtra("filter", filter.toString()))
            finish()
        }
    }

    private fun showFilters() {
        val list = findViewById<LinearLayout>(R.id.llFilters)
        // The old views and boxes are cleared first, so calling this again replaces the boxes
        // instead of adding duplicates.
        list.removeAllViews()
        boxes.clear()
        filterItems!!.forEach { item ->
            boxes.add(CheckBox(this).apply {
                tag = item
                text = if (item == "available:true") getString(R.string.in_stock_only) else item.substringAfter(":")
                isChecked = selectedFilters?.contains(item) == true
                list.addView(this)
            })
        }
    }
}
