/*
 * Builds the adapter delegate for CategoryItems rows. Each bind sizes the category list with
 * margins taken from the widget's config, fills it from the item's entries and installs a click
 * handler. Clicks on entries without children go either to a keyword product list or to typed
 * navigation through NavigationUtils. The context passed in is also cast to Activity on click, so
 * it must be an Activity. Rows whose widget is not shown are hidden.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.CategoryBinding
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.ui.productlist.activity.ProductListActivity
import com.qualaro.robin.kotlin.errorReporter
import utils.ViewUtils
import items.ListItem
import org.json.JSONException
import utils.NavigationUtils
import widgets.CategoryItems
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object CategoryDelegates {

    /**
     * Creates a category delegate for displaying category widgets
     * @param context The context for UI operations
     */
    @JvmStatic
    fun createCategoryDelegate(context: Context): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<CategoryItems, ListItem, CategoryBinding>(
            CategoryBindingFactory,
            { item, _, _ -> item is CategoryItems },
            CategoryInflater,
            {
                bind { _ ->
                    val widget = item.widget ?: return@bind
                    if (widget.isShow) {
                        // New params are built on every bind: full width, with the height wrapping
                        // the list.
                        val layoutParam = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        try {
                            // The config value is used as a raw pixel margin on all four sides.
                            // With padding 12, each margin is 12px, and a missing key gives 0.
                            val padding = widget.addOnConfig.optInt("padding", 0)
                            binding.categoryList.setBackground(
                                ContextCompat.getDrawable(context, R.color.white)
                            )
                            layoutParam.setMargins(padding, padding, padding, padding)
                        } catch (e: JSONException) {
                            errorReporter.logException(e, false)
                            e.printStackTrace()
                        }

                        binding.categoryList.layoutParams = layoutParam
                        // The list is filled from item.entries, while the click handler below
                        // looks up item.items by position.
                        binding.categoryList.bindCategories(item.entries, widget)
                        binding.categoryList.divider = null
                        // Setting a listener on every bind replaces the one from the previous bind
                        // of this holder.
                        binding.categoryList.setOnItemClickListener { _, _, position, _ ->
                            val dynamicObject = DynamicObject()
                            val categoryItem = item.items[position]
                            // Only items without children are handled here
                            if (categoryItem.childArray.size <= 0) {
                                // A category with no type is searched by its name; one with a type
                                // opens by its type.
                                if (categoryItem.type.isNullOrEmpty()) {
                                    // The cast throws ClassCastException when the context is not
                                    // an Activity. Here navigate gets an empty DynamicObject and
                                    // an empty label before the product list starts.
                                    NavigationUtils.navigate(
                                        context as Activity,
                                        context,
                                        dynamicObject,
                                        ""
                                    )
                                    // The category name serves as both the toolbar title and the
                                    // search keyword. For example, a category named Shoes opens a
                                    // list titled Shoes that searches for Shoes.
                                    val intent = Intent(context, ProductListActivity::class.java)
                                    intent.putExtra("toolbarTitle", categoryItem.name)
                                    intent.putExtra("keyword", categoryItem.name)
                                    context.startActivity(intent)
                                } else {
                                    dynamicObject.name = categoryItem.name
                                    dynamicObject.type = categoryItem.type
                                    dynamicObject.value = categoryItem.value
                                    // Name, type and value are passed to NavigationUtils together
                                    // with the Category Menu label.
                                    NavigationUtils.navigate(
                                        context as Activity,
                                        context,
                                        dynamicObject,
                                        "Category Menu"
                                    )
                                }
                            }
                        }
                        // Shown rows are made visible explicitly, since a recycled holder may have
                        // been hidden by an earlier bind.
                        ViewUtils.setVisible(itemView, true)
                    } else {
                        ViewUtils.setVisible(itemView, false)
                    }
                }
            }
        )
    }

    /**
     * Inflater for category binding with a view group parent
     */
    private object CategoryInflater : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            // Taking the inflater from the parent's context keeps the parent's theme.
            return LayoutInflater.from(parent.context)
        }
    }

    /**
     * Factory for creating CategoryBinding instances
     */
    private object CategoryBindingFactory : Function2<LayoutInflater, ViewGroup, CategoryBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): CategoryBinding {
            // The view is not attached here because RecyclerView attaches item views itself.
            return CategoryBinding.inflate(layoutInflater, root, false)
        }
    }
}
