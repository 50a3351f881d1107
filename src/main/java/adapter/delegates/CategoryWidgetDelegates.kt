package adapter.delegates

import android.content.Context
import app.binding.TemplateDynamicWidgetBinding
import com.qualaro.model.AppConfig
import items.ListItem
import setup.TreeSetup
import state.TitleWidgetState
import utils.ViewUtils

/**
 * Delegate for displaying Category Tree widget of [TitleWidgetState] items.
 */
fun createDelegate(context: Context): o5.b_2<List<ListItem>> = p5.b_2<TitleWidgetState, ListItem, TemplateDynamicWidgetBinding>(
    WidgetBindingInflater,
    { item, _, _ -> item is TitleWidgetState },
    {
        a {
            val addOnWidget = d().widget ?: return@a
            if (addOnWidget.isShow) {
                b().titleWidget.bindHeader(addOnWidget.title, addOnWidget.addOnConfig, addOnWidget.isShowTitle)

                // TreeSetup.prepare() is called before any tree is built.
                TreeSetup.prepare()
                val mNodeBuilder = CategoryTreeBuilder()
                val mTreeView = mNodeBuilder.buildTree(context, AppConfig.getCategories(), addOnWidget.addOnConfig)
                // The tree goes in at index 0, ahead of existing children. Each bind adds a new
                // tree view.
                b().dynamicLayout.addView(mTreeView.l(), 0)

                ViewUtils.setVisible(itemView, true)
            } else {
                ViewUtils.setVisible(itemView, false)
            }
        }
    },
    WidgetParentInflater
)
