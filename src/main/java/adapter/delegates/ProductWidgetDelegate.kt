/*
 * Renders a ProductItem row in a list adapter built with the adapterDelegates4 view-binding DSL.
 * The predicate picks ProductItem entries, the two factory objects inflate a CategoryBinding, and
 * the bind block fills the header, margins, background and product list from the item's widget. A
 * widget with isShow false collapses the row instead. Clicks on the product list pass the matching
 * DynamicObject from item.items to the caller's listener.
 */
package adapter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.CategoryBinding
import utils.ViewUtils
import utils.setVisible
import items.ListItem
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.errorReporter
import db.ProductItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ProductWidgetDelegate {


    /**
     * Creates a Delegate for display of Product/CollectionList on Adapter.
     * @param context : Context to get resources
     * @param listener : Listener to handle click event.
     * @return : AdapterDelegate for the widget list
     */
    @JvmStatic
    fun createDelegate(context: Context, listener: (item: DynamicObject) -> Unit): AdapterDelegate<List<ListItem>> {
        // The type arguments are item type, list element type and binding type. The predicate
        // claims an element only when it is a ProductItem.
        return adapterDelegateViewBinding<ProductItem, ListItem, CategoryBinding>(
            ProductBindingFactory,
            { item, _, _ -> item is ProductItem },
            ProductInflaterFactory,
            {
            bind {
                // With a null widget the bind block changes nothing, so the view keeps whatever
                // its previous bind left.
                val widget = item.widget
                if (widget != null) {
                if (widget.isShow) {
                    binding.twTitleWidget.bindHeader(widget.title, widget.addOnConfig, widget.isShowTitle)

                    // New params are built on every bind with zero margins, so margins from an
                    // earlier item never carry over to a recycled view.
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    try{
                        binding.productList.background = ContextCompat.getDrawable(context,co.tapcart.app.id_LQlxpVYk5f.R.color.white)
                        // A non-numeric value makes getInt throw. The catch then logs it, skips
                        // the rest of the try, and keeps the margins already set. For example,
                        // padding 8 sets all four margins to 8 raw units. A following left_padding
                        // 4 then replaces only the start margin with dpToPx(4).
                        if(widget.addOnConfig.has("padding")) {
                            val padding = widget.addOnConfig.getInt("padding")
                            params.setMargins(padding, padding, padding, padding)
                        }
                        if(widget.addOnConfig.has("left_padding")) {
                            val startPadding = widget.addOnConfig.getInt("left_padding")
                            params.marginStart = ViewUtils.dpToPx(startPadding)
                        }
                    }catch(e:Exception){
                        errorReporter.logException(e, false)
                        e.printStackTrace()
                    }
                    // This is outside the try, so the params are applied even when reading the
                    // config failed partway.
                    binding.productList.layoutParams = params
                    binding.productList.bind(item.items, widget)
                    // Reads item.items at click time, so the position must index the items bound on
                    // line 211.
                    binding.productList.setOnItemClickListener { _, _, position, _ ->
                        listener(item.items[position])
                    }
                    itemView.setVisible(true)
                } else {
                    itemView.setVisible(false)
                }
                }
            }
            }
        )
    }


    /**
     * Builds the inflater from the parent's context, so the row uses the hosting list's theme.
     */
    object ProductInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    object ProductBindingFactory : Function2<LayoutInflater, ViewGroup, CategoryBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): CategoryBinding {
            // attachToParent is false because the adapter attaches the row itself.
            return CategoryBinding.inflate(layoutInflater, root, false)
        }
    }

}
