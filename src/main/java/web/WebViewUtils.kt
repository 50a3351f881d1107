/*
 * Sets a WebView to run JavaScript and hide its vertical scrollbar, then loads HTML strings as
 * UTF-8 text/html with no base URL.
 */
package web

import android.webkit.WebView

/** Shows store HTML (descriptions) in a WebView. */
object WebViewUtils {
    @JvmStatic
    fun prepare(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.isVerticalScrollBarEnabled = false
    }

    @JvmStatic
    fun loadHtml(webView: WebView, html: String) = webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}
