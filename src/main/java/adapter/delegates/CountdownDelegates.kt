/*
 * Builds the adapter delegate for CountdownItem rows. It turns the widget's add-on config into a
 * single DynamicObject that drives a CountDownTimerWidget. The per-holder boundItem records which
 * item instance the timer was last set up for, so rebinding that instance only updates visibility.
 * Timer clicks go to widget-click tracking when an activity was supplied. A failure while reading
 * the config leaves boundItem unchanged, so the next bind of that item tries the setup again.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CountdownBinding
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.customWidget.countdowntimer.CountDownTimerWidget
import app.common.AppHelper
import utils.ViewUtils
import items.ListItem
import widgets.CountdownItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object CountdownDelegates {

    /**
     * Creates a countdown delegate for displaying countdown widgets
     * @param context The context for UI operations
     * @param activity The activity for widget interactions (can be null)
     */
    @JvmStatic
    fun createCountdownDelegate(
        context: Context,
        activity: Activity?
    ): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<CountdownItem, ListItem, CountdownBinding>(
            CountdownBindingFactory,
            { item, _, _ -> item is CountdownItem },
            CountdownInflater,
            {
                // The timer is set up once for each item the view holder is bound to
                var boundItem: CountdownItem? = null
                bind { _ ->
                    val widget = item.widget ?: return@bind
                    if (widget.isShow) {
                        // The check is by identity. Rebinding the same instance skips setup, while
                        // an equal but newly created CountdownItem rebuilds the timer.
                        if (boundItem !== item) {
                            // The timer receives a list that holds exactly one object, built from
                            // this widget.
                            val dynamicObjects = ArrayList<DynamicObject>()
                            try {
                                val dynamicObject = DynamicObject()
                                dynamicObject.setWidget(widget)
                                val addOnConfig = widget.addOnConfig
                                if (addOnConfig != null) {
                                    // Each key is checked with has first, so absent keys leave the
                                    // DynamicObject's defaults. A non-numeric aspectRatio makes
                                    // getDouble throw, which the catch below handles.
                                    if (addOnConfig.has("aspectRatio")) {
                                        dynamicObject.aspectRatio = addOnConfig.getDouble("aspectRatio")
                                    }
                                    if (addOnConfig.has("end_time")) {
                                        dynamicObject.endTime = addOnConfig.getString("end_time")
                                    }
                                    if (addOnConfig.has("overlay_strings")) {
                                        dynamicObject.overlayString =
                                            addOnConfig.getJSONArray("overlay_strings")
                                    }
                                    if (addOnConfig.has("type")) {
                                        dynamicObject.type = addOnConfig.getString("type")
                                    }
                                    if (addOnConfig.has("value")) {
                                        dynamicObject.value = addOnConfig.getString("value")
                                    }
                                    if (addOnConfig.has("imageUrl")) {
                                        dynamicObject.imageUrl = addOnConfig.getString("imageUrl")
                                    }

                                    // The name is read from the widget title, not from the add-on
                                    // config.
                                    if (widget.title.has("name")) {
                                        dynamicObject.name = widget.title.getString("name")
                                    }

                                    dynamicObjects.add(dynamicObject)
                                    // Because of the identity check, the timer gets its objects
                                    // once per item instance rather than on every bind.
                                    binding.countDownTimer.setDynamicObjects(
                                        context,
                                        dynamicObjects
                                    )

                                    // The listener captures this bind's widget, which stays paired
                                    // with the item because setup is skipped for the same
                                    // instance. Clicks are tracked under the Banner label, and
                                    // ignored when activity is null.
                                    binding.countDownTimer.setOnItemClickedListener(
                                        object : CountDownTimerWidget.OnItemClickedListener {
                                            override fun onItemClicked(dynamicObject: DynamicObject) {
                                                if (activity != null) {
                                                    AppHelper.trackWidgetClick(
                                                        dynamicObject,
                                                        context,
                                                        widget,
                                                        activity,
                                                        "Banner",
                                                        true
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                                // Set even when addOnConfig is null, so a later bind of the same
                                // item will not set up the timer either.
                                boundItem = item
                            } catch (e: Exception) {
                                // Errors here are only printed, not passed to errorReporter, and
                                // the row is still shown below.
                                e.printStackTrace()
                            }
                        }
                        // Visibility is set on every bind, whether or not the timer setup ran.
                        ViewUtils.setVisible(itemView, true)
                    } else {
                        ViewUtils.setVisible(itemView, false)
                    }
                }
            }
        )
    }

    /**
     * Inflater for countdown binding with a view group parent
     */
    private object CountdownInflater : Function1<ViewGroup, LayoutInflater> {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            // Taking the inflater from the parent's context keeps the parent's theme.
            return LayoutInflater.from(parent.context)
        }
    }

    /**
     * Factory for creating CountdownBinding instances
     */
    private object CountdownBindingFactory : Function2<LayoutInflater, ViewGroup, CountdownBinding> {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): CountdownBinding {
            // The view is not attached here because RecyclerView attaches item views itself.
            return CountdownBinding.inflate(layoutInflater, root, false)
        }
    }
}
