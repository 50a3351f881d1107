/*
 * Shows a horizontal strip of subcollections for the collection being viewed. bindSubcategories
 * looks up the collection's children in the app's category tree using a recursive depth-first
 * search, and feeds them to a SubcategoryAdapter. When a child is tapped, it logs an analytics
 * event and navigates to that child. A category matches the collection by its URL path, either
 * exactly or as a substring, depending on a flag in the default pages config.
 */
package com.qualaro.robin.kotlin.ui.productlist.widgets

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TemplateSubcategoryWidgetBinding
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.CategoryItem
import com.qualaro.model.DynamicObject
import com.qualaro.widget.horizontalview.HorizontalItemTouchListener
import adapters.SubcategoryAdapter
import java.net.URLDecoder
import org.json.JSONObject
import analytics.Analytics
import utils.NavigationUtils

class SubcategoryWidget(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: TemplateSubcategoryWidgetBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.template_subcategory_widget,
            this,
            true
        )

    /**
     * Returns the children of the first matching node in depth-first order; the result is empty
     * when nothing matches, the list is null or an exception occurs.
     */
    private fun findCollectionChildren(
        handle: String,
        categoryList: List<CategoryItem>?
    ): List<CategoryItem> {
        val temp = ArrayList<CategoryItem>()
        if (null == categoryList) {
            return temp
        }
        try {

            // For example, the handle "shoes" gives "/collections/shoes".
            val handlePath = "/collections/$handle"

            for (root in categoryList) {
                // Only url-type nodes are compared or searched below; nodes of other types are
                // skipped together with their children.
                if (root.type.equals("url", ignoreCase = true)) {
                    var link = root.value
                    // Values are URL-decoded as UTF-8 only when they contain "%D"; all others are
                    // compared as stored.
                    if (root.value.contains("%D")) {
                        link = URLDecoder.decode(root.value, "UTF-8")
                    }
                    // The flag is read again for every node and defaults to false when any level
                    // of the config is missing.
                    val compareExactPathConfig =
                        AppConstants.DEFAULT_PAGES_JSON?.optJSONObject("search-results-page")
                            ?.optJSONObject("config")
                            ?.optBoolean("compare_exact_collection_path_for_sub_collections")
                            ?: false
                    if (compareExactPathConfig) {
                        val uri = Uri.parse(link)
                        // An exact match compares only the URI path, so a query string is ignored,
                        // and "/collections/shoes-sale" does not match the handle "shoes".
                        if (uri.path == handlePath) {
                            return root.childArray
                        } else {
                            val child = findCollectionChildren(handle, root.childArray)
                            // An empty result from a subtree means the loop moves on to the next
                            // sibling.
                            if (!child.isNullOrEmpty()) {
                                return child
                            }
                        }
                    } else if (link.contains(handlePath)) {
                        // A substring match accepts "/collections/shoes-sale" for the handle
                        // "shoes", so the first such node in tree order wins.
                        return root.childArray
                    } else {
                        val child = findCollectionChildren(handle, root.childArray)
                        if (!child.isNullOrEmpty()) {
                            return child
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return temp
    }

    fun bindSubcategories(
        activity: Activity,
        collectionHandle: String?
    ) {

        // A null handle leaves the widget as it is, with no list bound.
        if (collectionHandle == null) {
            return
        }

        val children = findCollectionChildren(collectionHandle, AppConfig.categories)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val subCategoryAdapter = SubcategoryAdapter(context, children)
        subCategoryAdapter.setItems(children)
        binding.recyclerView.adapter = subCategoryAdapter
        // The container is made visible even when no children were found.
        binding.container.visibility = VISIBLE

        // Each call adds another touch listener to the same RecyclerView, on top of any added
        // before.
        binding.recyclerView.addOnItemTouchListener(
            HorizontalItemTouchListener(
                activity
            ) { _: View, position: Int ->
                val dynamicObject = DynamicObject()
                // The position indexes the children list captured by this call.
                val subcategory = children[position]
                // Copying the fields and logging happen only for a non-null item, but navigation
                // runs in either case.
                subcategory?.let {
                    dynamicObject.name = it.name
                    dynamicObject.type = it.type
                    dynamicObject.value = it.value
                    val eventParams = JSONObject()
                    eventParams.put("Name", it.name)
                    eventParams.put("Category ID", it.categoryId)
                    eventParams.put("App Name", AppConstants.APP_NAME)
                    Analytics.trackEvent(
                        "view_subcollection",
                        eventParams,
                        activity.applicationContext
                    )
                }
                // Navigation receives the filled DynamicObject under the "Sub Collections" label.
                NavigationUtils.navigate(
                    activity,
                    activity,
                    dynamicObject,
                    "Sub Collections"
                )
            }
        )
    }
}
