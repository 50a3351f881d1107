/*
 * Intercepts link loads in a WebView. Links whose scheme starts with "vjr" become in-app targets
 * built from their "type" and "value" query parameters, with the name translated through the data
 * array given at construction. Links whose scheme starts with "http" become "url" targets. Both go
 * to NavigationUtils with the view's tag as the source label, and failures are logged and
 * swallowed.
 */
package adapter.delegates

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.internal.ContextUtils
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.errorReporter
import utils.NavigationUtils
import org.json.JSONArray
import app.common.AppHelper

class VjrLinkWebViewClient(private val context: Context, dataJSONArray: JSONArray) : WebViewClient() {
    /**
     * Holds the array used to translate names for "vjr" links.
     */
    private var dataArray = JSONArray()

    init {
        dataArray = dataJSONArray  //for getting right labels
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A request with no URL is consumed without navigating.
        val url = request.url ?: return true
        if (url.scheme!!.startsWith("vjr")) {
            try {
                // The "value" parameter is required; if it is missing, the exception is caught and
                // logged and no navigation happens.
                val name = AppHelper.helpers.getTranslatedName(dataArray, url.getQueryParameter("value")!!)
                val targetObject = DynamicObject().apply {
                    this.name = name
                    type = url.getQueryParameter("type")
                    value = url.getQueryParameter("value")
                }
                NavigationUtils.navigate(
                        ContextUtils.getActivity(context),
                        context,
                        targetObject,
                        view.tag.toString()
                )
            } catch (e: Exception) {
                errorReporter.logException(e, false)
                e.printStackTrace()
            }
        } else if (url.scheme!!.startsWith("http")) {
            //NOT AN INTERNAL URL so handle URL
            try {
                val targetObject = DynamicObject().apply {
                    name = ""
                    type = "url"
                    value = request.url.toString()
                }
                NavigationUtils.navigate(
                        ContextUtils.getActivity(context),
                        context,
                        targetObject,
                        view.tag.toString()
                )
            } catch (e: Exception) {
                errorReporter.logException(e, false)
                e.printStackTrace()
            }
        }
        
        // Returning true for every request means the WebView loads no link itself, and links with
        // any other scheme are dropped.
        return true
    }
}
