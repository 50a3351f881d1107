package com.qualaro.robin.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R

/** A web page in the app: the "url" extra, under the "screenName" extra as title. */
class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // Without the extra the activity keeps its default title.
        intent.getStringExtra("screenName")?.let { title = it }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps tapped links inside this WebView instead of handing them to
        // a browser.
        webView.webViewClient = WebViewClient()
        // With no url extra nothing is loaded.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
