/*
 * Adapter delegate for TitleWidgetState rows. When the widget is shown, it binds the header and
 * fills the row's dynamic layout with a category tree built from AppConfig's categories and the
 * widget's add-on config, after calling TreeSetup.prepare(). Hidden widgets hide the row.
 */
package adapter.delegates

import android.content.Context
import app.binding.TemplateDynamicWidgetBinding
import com.qualaro.model.AppConfig
import items.ListItem
import setup.TreeSetup
import state.TitleWidgetState
import utils.ViewUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate for displaying Category Tree widget of [TitleWidgetState] items.
 */
fun createCategoryTreeDelegate(context: Context): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<TitleWidgetState, ListItem, TemplateDynamicWidgetBinding>(
    WidgetBindingInflater,
    { item, _, _ -> item is TitleWidgetState },
    WidgetParentInflater,
    {
        bind {
            // A null widget returns without changing visibility, so the row keeps whatever state
            // it had.
            val addOnWidget = item.widget ?: return@bind
            if (addOnWidget.isShow) {
                binding.titleWidget.bindHeader(addOnWidget.title, addOnWidget.addOnConfig, addOnWidget.isShowTitle)

                TreeSetup.prepare()
                // A fresh builder per bind keeps expansion tracking separate for each tree.
                val mNodeBuilder = CategoryTreeBuilder()
                val mTreeView = mNodeBuilder.buildTree(context, AppConfig.getCategories(), addOnWidget.addOnConfig)
                // Each bind builds a new tree, which takes the place of the one a recycled row holds.
                binding.dynamicLayout.removeAllViews()
                // Index 0 places the tree first in the layout.
                binding.dynamicLayout.addView(mTreeView.view, 0)

                ViewUtils.setVisible(itemView, true)
            } else {
                ViewUtils.setVisible(itemView, false)
            }
        }
    }
)
