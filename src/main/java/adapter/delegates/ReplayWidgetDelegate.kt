/*
 * Renders a ReplayItem row by building a ReplayVideoView from the widget's config and data array
 * and placing it in llParentView. Each view holder records the item it last built a view for, and
 * a later bind skips the whole build for that same item. Config keys set the title, view-all flag,
 * viewer-count flag, widget type and video count. Each entry of dataJSONArray becomes a
 * DynamicObject. A tap on a video is sent to AppHelper.trackWidgetClick with the matching
 * DynamicObject, but only when an activity was supplied.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RewyndTemplateBinding
import utils.TranslationUtils
import utils.ViewUtils
import app.common.AppHelper
import utils.setVisible
import items.ListItem
import app.views.ReplayVideoView
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.errorReporter
import db.ReplayItem
import org.json.JSONObject
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * This class provides the adapter delegate that supports ReplayWidget.
 */
object ReplayWidgetDelegate{


    /**
     * Creates a Delegate for display of Replay widget on adapter.
     */
    @JvmStatic
    fun createDelegate(
        context: Context,
        activity: Activity?
    ): AdapterDelegate<List<ListItem>> {
        // The fourth lambda runs once per created view holder, so the local state declared in it
        // belongs to that holder alone.
        return adapterDelegateViewBinding<ReplayItem, ListItem, RewyndTemplateBinding>(
            ReplayBindingFactory,
            { item, _, _ -> item is ReplayItem },
            ReplayInflaterFactory,
            {
                // kept per view holder with the item it shows, so each item's widget is only added once
                var widgetAddedFor: ReplayItem? = null
                // Runs on every bind, including rebinds of the item the holder already shows.
                bind {

                    // After a successful bind this block is skipped for the same item; a recycled
                    // holder bound to a different ReplayItem builds its video row again.
                    if(widgetAddedFor !== item) {
                        val widget = item.widget
                        if (widget != null) {
                            // A null widget does nothing at all. Visibility and the stored item
                            // stay as they were.
                            if (widget.isShow) {
                                // Overwritten only when the config has the key.
                                var viewAll = false
                                // Without show_viewer_count, the viewer count is shown.
                                var showViewerCount = true

//                                 add replay widget
                                val replayVideoList: MutableList<DynamicObject> = ArrayList()
                                // Declared without a value because it is first assigned inside the
                                // try, once the flags are known.
                                var replayVideoView: ReplayVideoView

                                try {
                                        // If any step from here to the addView throws, the outer
                                        // catch swallows it, widgetAddedFor stays as it was and
                                        // the next bind retries from scratch; the item is still
                                        // shown below.
                                        binding.twTitleWidget.bindHeader(widget.title, widget.addOnConfig, widget.isShowTitle)
                                    // getBoolean throws on a value it cannot read as a boolean.
                                    // That exception reaches the outer catch.
                                    if (widget.addOnConfig.has("view_all")) {
                                        viewAll = widget.addOnConfig.getBoolean("view_all")
                                    }
                                    if (widget.addOnConfig.has("show_viewer_count")) {
                                        showViewerCount = widget.addOnConfig.getBoolean("show_viewer_count")
                                    }

                                    // The title and both flags are fixed at construction. The
                                    // videos come later, through populate.
                                    replayVideoView = ReplayVideoView(context, widget.title, viewAll, showViewerCount)

                                    var replayWidgetType = ""
                                    if (widget.addOnConfig.has("selected_preference")) {
                                        // This has its own catch, so a selected_preference that is
                                        // not an object, or has a bad alias, only leaves
                                        // replayWidgetType at its initial value. The rest of the
                                        // build still runs.
                                        try {
                                            val configuredObject: JSONObject = widget.addOnConfig.getJSONObject("selected_preference")
                                            if (configuredObject.has("alias")) {
                                                replayWidgetType = configuredObject.getString("alias")
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // A missing video_count gives 0. A present but non-numeric one
                                    // throws into the outer catch.
                                    var videoCount = if (widget.addOnConfig.has("video_count")) widget.addOnConfig.getInt("video_count") else 0

                                    // Each entry is parsed on its own, and a failing entry is
                                    // logged and dropped. replayVideoList can therefore be shorter
                                    // than the array, and click positions index replayVideoList.
                                    // For example, if the second of three entries is not a
                                    // JSONObject, the list has two items, and position 1 is the
                                    // third entry.
                                    for (j in 0 until widget.dataJSONArray.length()) {
                                        val replayVideo = DynamicObject()
                                        try {
                                            val obj: JSONObject = widget.dataJSONArray[j] as JSONObject
                                            // The name always comes from
                                            // TranslationUtils.getLocalizedTitle. The other fields
                                            // below are set only when their key is present.
                                            replayVideo.name = TranslationUtils.getLocalizedTitle(obj)
                                            if (obj.has("thumbnail_image")) {
                                                replayVideo.thumbnailImage = obj.getString("thumbnail_image")
                                            }
                                            if (obj.has("value")) {
                                                replayVideo.value = obj.getString("value")
                                            }
                                            if (obj.has("type")) {
                                                replayVideo.type = obj.getString("type")
                                            }
                                            if (obj.has("start_time")) {
                                                replayVideo.startTime = obj.getString("start_time")
                                            }
                                            if (obj.has("end_time")) {
                                                replayVideo.endTime = obj.getString("end_time")
                                            }
                                            if (obj.has("live_video_name")) {
                                                replayVideo.liveVideoName = obj.getString("live_video_name")
                                            }
                                            if (obj.has("viewer_count")) {
                                                replayVideo.viewerCount = obj.getString("viewer_count")
                                            }
                                            if (obj.has("translate_key")) {
                                                replayVideo.translateKey = obj.getString("translate_key")
                                            }
                                            if (obj.has("reservationEnable")) {
                                                replayVideo.setReservationEnable(obj.getBoolean("reservationEnable"))
                                            }
                                            // Every video gets the same widget-level type and
                                            // count.
                                            replayVideo.replayWidgetType = replayWidgetType
                                            replayVideo.videoCount = videoCount
                                            replayVideoList.add(replayVideo)
                                        } catch (ex: java.lang.Exception) {
                                            errorReporter.logException(ex, false)
                                            ex.printStackTrace()
                                        }
                                    }

                                    // populate receives the parsed list, the raw config and the
                                    // current screen width.
                                    replayVideoView.populate(replayVideoList, widget.addOnConfig, ViewUtils.getScreenWidth())
                                    replayVideoView.setOnVideoClickListener(object : ReplayVideoView.OnVideoClickListener {
                                        override fun onVideoSelected(position: Int) {
                                            // The click is dropped when no activity was supplied.
                                            // The list captured here is the one built in this
                                            // bind.
                                            if (activity != null) {
                                                AppHelper.trackWidgetClick(replayVideoList[position], context, widget, activity, "Replay Live Video", true)
                                            }
                                        }
                                    })
                                    // Takes the place of an earlier item's row in llParentView, so
                                    // rows never stack; widgetAddedFor keeps a rebind of the same
                                    // item from building it again.
                                    binding.llParentView.removeAllViews()
                                    binding.llParentView.addView(replayVideoView)
                                    // Set only after addView succeeds, so a failed build is
                                    // retried on the next bind.
                                    widgetAddedFor = item
                                }catch(e:Exception){
                                    e.printStackTrace()
                                }
                                // The row is shown even when the build above failed. In that case
                                // llParentView may be empty or hold an earlier item's row.
                                itemView.setVisible(true)
                            }else{
                                // widgetAddedFor is not updated here. If the same item is later
                                // bound with isShow true, the build still runs.
                                itemView.setVisible(false)
                            }
                        }
                    }
                }
            }
        )
    }



    /**
     * Inflates with the parent's context.
     */
    object ReplayInflaterFactory : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    object ReplayBindingFactory : Function2<LayoutInflater, ViewGroup, RewyndTemplateBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): RewyndTemplateBinding {
            // The adapter attaches the row, so attachToParent is false.
            return RewyndTemplateBinding.inflate(layoutInflater, root, false)
        }
    }

}
