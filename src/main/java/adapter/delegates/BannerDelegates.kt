package adapter.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BannerBinding
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.errorReporter
import com.qualaro.widget.horizontalview.HorizontalItemTouchListener
import app.common.AppHelper
import utils.ViewUtils
import items.ListItem
import o5.b_2
import utils.AppUtils
import widgets.BannerItem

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
    ): b_2<List<ListItem>> {
        return p5.b_2<BannerItem, ListItem, BannerBinding>(
            BannerBindingFactory,
            { item, _, _ -> item is BannerItem },
            { viewHolder ->
                viewHolder.a { _ ->
                    val widget = viewHolder.d().widget ?: return@a
                    if (widget.isShow) {
                        try {
                            viewHolder.b().titleWidget.bindHeader(
                                widget.title,
                                widget.addOnConfig,
                                widget.isShowTitle
                            )

                            viewHolder.b().bannerList.setBannerData(
                                viewHolder.d().items,
                                widget.addOnConfig,
                                AppUtils.getDisplayOptions()
                            )

                            // Called on every bind, so a recycled holder collects one more touch
                            // listener each time and a tap may fire the handler more than once.
                            viewHolder.b().bannerList.addOnItemTouchListener(
                                HorizontalItemTouchListener(context) { _, position ->
                                    if (activity != null) {
                                        AppHelper.helpers.handleWidgetClick(
                                            viewHolder.d().items[position] as DynamicObject,
                                            context,
                                            widget,
                                            activity,
                                            "Banner",
                                            true
                                        )
                                    }
                                }
                            )
                        } catch (e: Exception) {
                            // The second argument is passed as false; the view is still shown
                            // below even when binding failed partway.
                            errorReporter.logException(e, false)
                            e.printStackTrace()
                        }
                        // Shown after the try so a failed header or banner bind still leaves the
                        // row visible.
                        ViewUtils.setVisible(viewHolder.itemView, true)
                    } else {
                        // Hidden widgets stay in the list but take no visible space only if
                        // setVisible uses GONE.
                        ViewUtils.setVisible(viewHolder.itemView, false)
                    }
                }
            },
            BannerInflater
        )
    }

    /**
     * Inflater for banner binding with a view group parent
     */
    private object BannerInflater : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    /**
     * Factory for creating BannerBinding instances
     */
    private object BannerBindingFactory : Function2<LayoutInflater, ViewGroup, BannerBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): BannerBinding {
            // Passing false leaves attaching to the list, which adds the view itself.
            return BannerBinding.inflate(layoutInflater, root, false)
        }
    }
}
