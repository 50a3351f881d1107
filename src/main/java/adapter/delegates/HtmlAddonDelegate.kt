/*
 * Builds an adapter delegate that shows `HtmlItem` rows as a titled WebView loading either a URL
 * or inline HTML taken from the widget's `addOnConfig`. It uses the same four-part wiring as the
 * grid delegate. The setup step creates one WebView list per holder and shares it with that
 * holder's binder. On each bind, the binder configures the WebView, loads content and picks either
 * per-link routing or a single whole-view click. It then adds the WebView to the list, resumes it
 * and clears `SuperFragment.webViewsPaused`.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import items.ListItem
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.DynamicObject
import com.qualaro.robin.fragment.SuperFragment
import com.qualaro.robin.kotlin.errorReporter
import db.HtmlItem
import app.binding.HtmlWidgetBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.common.AppHelper
import app.common.ColorValidator
import utils.ViewUtils
import analytics.Analytics
import app.config.Screen
import utils.NavigationUtils
import utils.TranslationUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object HtmlAddonDelegate {

    @JvmStatic
    fun createHtmlAddonDelegate(context: Context): AdapterDelegate<List<ListItem>> {
        return adapterDelegateViewBinding<HtmlItem, ListItem, HtmlWidgetBinding>(
            HtmlBindingInflater,
            HtmlItemMatcher(),
            LayoutInflaterProvider,
            HtmlDelegateSetup(context)
        )
    }

    // === Matcher ===
    class HtmlItemMatcher : (Any?, List<Any>, Int) -> Boolean {
        override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
            return matchesHtmlWidget(item, items, position)
        }

        /**
         * Matching is by runtime type only; list and position play no part.
         */
        private fun matchesHtmlWidget(item: Any?, items: List<Any>, position: Int) = item is HtmlItem
    }

    // === LayoutInflater Provider ===
    object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    // === Binding Inflater ===
    object HtmlBindingInflater : (LayoutInflater, ViewGroup) -> HtmlWidgetBinding {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): HtmlWidgetBinding {
            return HtmlWidgetBinding.inflate(layoutInflater, root, false)
        }
    }

    // === Setup ===
    class HtmlDelegateSetup(private val context: Context) :
        (AdapterDelegateViewBindingViewHolder<HtmlItem, HtmlWidgetBinding>) -> Unit {

        override fun invoke(holder: AdapterDelegateViewBindingViewHolder<HtmlItem, HtmlWidgetBinding>) {
            bindHtmlWidget(holder)
        }

        private fun bindHtmlWidget(holder: AdapterDelegateViewBindingViewHolder<HtmlItem, HtmlWidgetBinding>) {
            // This list belongs to one holder and lives as long as it; each bind appends the same
            // WebView again, so a holder bound three times holds three entries of one view.
            val addOnHtmlWidgets = ArrayList<WebView>()
            holder.bind(
                HtmlWidgetBinder(
                    holder, context, addOnHtmlWidgets
                )
            )
        }
    }

    // === Binder ===
    class HtmlWidgetBinder(
        private val holder: AdapterDelegateViewBindingViewHolder<HtmlItem, HtmlWidgetBinding>,
        private val context: Context,
        private val list: ArrayList<WebView>,
    ) : (List<Any>) -> Unit {

        override fun invoke(payloads: List<Any>) {
            // A null widget leaves the row exactly as a previous bind left it.
            holder.item.widget?.let { widget ->
                if (widget.isShow) {
                    holder.binding.apply {
                        twTitleWidget.bindHeader(
                            widget.title,
                            widget.addOnConfig,
                            widget.isShowTitle
                        )

                        // HTML add on
                        wvHtmlView.webChromeClient = WebChromeClient()
                        // The addon name is stored as the view tag, replacing any tag from a
                        // previous item.
                        wvHtmlView.tag = widget.addonName
                        wvHtmlView.settings.allowFileAccess = false
                        wvHtmlView.setBackgroundColor(Color.TRANSPARENT)

                        val bgColor =
                            widget.addOnConfig.optString("bgColor", AppConstants.EMPTY_STRING)
                        if (AppConfig.changeBackgroundColorOfWidgetsEnabled) {
                            if (ColorValidator.isValidColor(bgColor)) {
                                // Here the validated colour goes to the title view, not to a
                                // container; without the flag or a valid colour the title keeps
                                // its current background.
                                AppHelper.setBackgroundColorInt(twTitleWidget, Color.parseColor(bgColor))
                            }
                        }

                        // Caching is turned off, so content is not served from the WebView cache;
                        // JavaScript is enabled for the loaded page.
                        wvHtmlView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        wvHtmlView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        wvHtmlView.settings.javaScriptEnabled = true
                        wvHtmlView.settings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

                        // If `type`, `value` or the chosen content key is missing, a get call
                        // throws. The rest of the block is then skipped: no click handling is set
                        // and the view is neither listed nor resumed. The row is still made
                        // visible below.
                        try {
                            // This object is used only as the navigation target of the whole-view
                            // click.
                            val dObject = DynamicObject()

                            dObject.type = widget.addOnConfig.getString("type")
                            dObject.value = widget.addOnConfig.getString("value")

                            // Checking `has` first means a missing flag selects inline HTML
                            // instead of throwing.
                            if (widget.addOnConfig.has("loadFromUrl") && widget.addOnConfig.getBoolean("loadFromUrl")) {
                                wvHtmlView.loadUrl(widget.addOnConfig.getString("url"))
                            } else {
                                // A viewport meta tag is prefixed so the page scales to the device
                                // width; for example, content `<p>Hi</p>` is loaded as the meta
                                // tag, a space, then `<p>Hi</p>`.
                                var changedHtml: String? = "<meta name=\"viewport\"" +
                                        " content=\"width=device-width, initial-scale=1\" />" +
                                        " "
                                // `final_html` wins over `content` when both keys exist.
                                changedHtml +=
                                    if (widget.addOnConfig.has("final_html")) widget.addOnConfig.getString(
                                        "final_html"
                                    ) else
                                        widget.addOnConfig.getString("content")

                                if (AppConfig.multiLanguageEnabled)
                                    // Translation runs on the whole string, meta tag included,
                                    // using the widget's data array.
                                    changedHtml =
                                        TranslationUtils.translate(changedHtml, widget.dataJSONArray)

                                // The `!!` requires translation to return non-null; the empty base
                                // URL gives the inline page no origin for relative links.
                                wvHtmlView.loadDataWithBaseURL(
                                    "", changedHtml!!,
                                    "text/html", "utf-8", ""
                                )
                            }

                            var multiClick = false
                            // With "multi_click" true, link taps are routed by
                            // HtmlLinkWebViewClient, and the whole-view click below is not set;
                            // a recycled row drops the other mode's click or link client.
                            if (widget.addOnConfig.has("multi_click") && widget.addOnConfig.getBoolean("multi_click")) {
                                multiClick = true
                                wvHtmlView.webViewClient =
                                    VjrLinkWebViewClient(context, widget.getDataJSONArray())
                                // Clears a whole-view click that a previous bind in single-click
                                // mode may have set on this recycled view.
                                wvHtmlView.setOnClickListener(null)
                            }

                            if (!multiClick) {
                                // A plain client replaces any link client left from an earlier
                                // multi-click bind.
                                wvHtmlView.webViewClient = WebViewClient()
                                wvHtmlView.setOnClickListener {
                                    Analytics.logWidgetClick(Screen.HOME, widget.widgetType)
                                    // The cast requires the delegate to be created with an
                                    // Activity context; otherwise the tap throws, outside the try
                                    // block.
                                    NavigationUtils.navigate(
                                        context as Activity,
                                        context,
                                        dObject,
                                        "Html Addon"
                                    )
                                }
                            }

                            list.add(wvHtmlView)
                            // `resumeTimers` acts on all WebViews in the process, not only this
                            // one.
                            wvHtmlView.onResume()
                            wvHtmlView.resumeTimers()
                            SuperFragment.webViewsPaused = false
                        } catch (e: Exception) {
                            // A failure is reported and printed, not rethrown, so one malformed
                            // widget does not stop the list from binding.
                            errorReporter.logException(e, false)
                            e.printStackTrace()
                        }
                    }
                    // The row is shown whenever the widget is marked visible, even after a caught
                    // failure.
                    ViewUtils.setVisible(holder.itemView, true)
                } else {
                    ViewUtils.setVisible(holder.itemView, false)
                }
            }
        }
    }
}
