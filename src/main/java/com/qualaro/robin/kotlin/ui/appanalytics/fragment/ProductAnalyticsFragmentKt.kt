/*
 * Shows a list of ProductAnalyticsItem passed through the arguments. newInstance copies the items
 * into an ArrayList stored as a Serializable under "items", and onViewCreated reads that back into
 * a ProductAnalyticsAdapter.
 */
package com.qualaro.robin.kotlin.ui.appanalytics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ui.ProductAnalyticsAdapter
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.data.model.response.ProductAnalyticsItem

/** One page of the product tab: the products counted for one event. */
class ProductAnalyticsFragmentKt : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_analytics_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is unchecked; it holds because newInstance is the only writer of "items" shown
        // here.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = requireArguments().getSerializable("items") as ArrayList<ProductAnalyticsItem>
        view.findViewById<RecyclerView>(R.id.analytics_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ProductAnalyticsAdapter(items, context)
        }
    }

    companion object {
        /**
         * Copies into an ArrayList because putSerializable needs a Serializable, and List is not
         * one.
         */
        fun newInstance(items: List<ProductAnalyticsItem>) =
            ProductAnalyticsFragmentKt().apply { arguments = Bundle().apply { putSerializable("items", ArrayList(items)) } }
    }
}
