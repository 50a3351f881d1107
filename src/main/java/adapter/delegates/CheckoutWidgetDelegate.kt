/*
 * Binds list rows that hold a CheckoutWidgetItem. When the item's widget is marked shown, the row
 * hands it to its checkout view and becomes visible; otherwise the row is hidden. On home with
 * native checkout enabled, the bound view is also stored in a static HomeActivity field, so the
 * last row bound wins.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualaro.model.AppConfig
import com.qualaro.robin.activity.HomeActivity
import app.binding.CheckoutWidgetBinding
import db.CheckoutWidgetItem
import items.ListItem
import utils.setVisible

fun createCheckoutWidgetDelegate(
    context: Context,
    isHome: Boolean
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<CheckoutWidgetItem, ListItem, CheckoutWidgetBinding>(
        { layoutInflater, root -> CheckoutWidgetBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CheckoutWidgetItem },
        { parent -> LayoutInflater.from(parent.context) }
    ) {
        bind {
            when (it) {
                else -> {
                    val widget = item.widget
                    widget?.let {
                        // A null widget skips both branches, so a recycled row keeps whatever
                        // visibility its previous binding left.
                        if (widget.isShow) {
                            // The cast requires the context passed in to be an Activity.
                            binding.checkoutWidget.show(
                                context as Activity,
                                context,
                                widget,
                                isHome
                            )

                            if (AppConfig.nativeCheckoutEnabled && isHome) {
                                HomeActivity.checkoutWidget = binding.checkoutWidget
                            }
                            itemView.setVisible(true)
                        } else {
                            itemView.setVisible(false)
                        }
                    }

                }
            }
        }
    }
}
