/*
 * Builds a RecyclerView adapter delegate that claims BannerItem entries and inflates BannerBinding
 * through the two private function objects. On each bind with a shown widget, it fills a header
 * and a horizontal banner list from the item. The touch listener variable lives in the initializer
 * block, which runs once per view holder. It is therefore shared by every bind of one holder and
 * never by two holders. Taps become widget-click tracking calls only when an activity was
 * supplied.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BannerBinding
import com.qualaro.robin.kotlin.errorReporter
import com.qualaro.widget.horizontalview.HorizontalItemTouchListener
import app.common.AppHelper
import utils.ViewUtils
import items.ListItem
import utils.AppUtils
import widgets.BannerItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object BannerDelegates {

    /**
     * Creates a banner delegate for displaying banner widgets
     * @param context The context for UI operations
     * @param activity The activity for widget interactions (can be null)
     */
    @JvmStatic
    fun createBannerDelegate(
        context: Context,
        activity: Activity?
    ): AdapterDelegate<List<ListItem>> {
        // The first lambda inflates the binding, the second selects entries by type, and the third
        // supplies the inflater. The block registers the bind callback for its holder.
        return adapterDelegateViewBinding<BannerItem, ListItem, BannerBinding>(
            BannerBindingFactory,
            { item, _, _ -> item is BannerItem },
            BannerInflater,
            {
                // The tap listener of the last bind, taken off before the next one is added.
                var touchListener: HorizontalItemTouchListener? = null
                bind { _ ->
                    val widget = item.widget ?: return@bind
                    if (widget.isShow) {
                        try {
                            binding.titleWidget.bindHeader(
                                widget.title,
                                widget.addOnConfig,
                                widget.isShowTitle
                            )

                            binding.bannerList.setBannerData(
                                item.items,
                                widget.addOnConfig,
                                AppUtils.getDisplayOptions()
                            )

                            // A recycled holder swaps its listener, so a tap fires the handler once.
                            touchListener?.let { binding.bannerList.removeOnItemTouchListener(it) }
                            // The tap lambda reads item when the tap happens, so position indexes
                            // the banner list of the item currently bound. With a null activity
                            // the tap does nothing.
                            binding.bannerList.addOnItemTouchListener(
                                HorizontalItemTouchListener(context) { _, position ->
                                    if (activity != null) {
                                        AppHelper.trackWidgetClick(
                                            item.items[position],
                                            context,
                                            widget,
                                            activity,
                                            "Banner",
                                            true
                                        )
                                    }
                                }.also { touchListener = it }
                            )
                        } catch (e: Exception) {
                            // A failure in the header, data or listener setup is reported and
                            // printed, and the row is still made visible below.
                            errorReporter.logException(e, false)
                            e.printStackTrace()
                        }
                        ViewUtils.setVisible(itemView, true)
                    } else {
                        ViewUtils.setVisible(itemView, false)
                    }
                }
            }
        )
    }

    /**
     * Inflater for banner binding with a view group parent
     */
    private object BannerInflater : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            // Taking the inflater from the parent's context keeps the parent's theme.
            return LayoutInflater.from(parent.context)
        }
    }

    /**
     * Factory for creating BannerBinding instances
     */
    private object BannerBindingFactory : Function2<LayoutInflater, ViewGroup, BannerBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): BannerBinding {
            // The view is not attached here because RecyclerView attaches item views itself.
            return BannerBinding.inflate(layoutInflater, root, false)
        }
    }
}
