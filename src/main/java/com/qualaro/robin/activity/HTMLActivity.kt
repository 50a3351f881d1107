/*
 * Opens a WebView with JavaScript and DOM storage on. It loads the "html" extra against
 * BASE_API_URL as its base, or else the "url" extra. After each page finishes, it hides the
 * spinner and runs "after_load_js", then "after_inject_js"; either script may be left out. With
 * "reward_page_flag" set, RewardsConfig.rewardsOpen stays true from onCreate until onDestroy.
 */
package com.qualaro.robin.activity

import addons.RewardsConfig
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConstants

/** A web page screen: shows the "url" or the "html" its caller passes, and runs the given scripts once it has loaded. */
class HTMLActivity : AppCompatActivity() {
    private var rewardPage = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html)
        title = intent.getStringExtra("title").orEmpty()
        if (intent.getBooleanExtra("hide_titlebar", false)) supportActionBar?.hide()
        rewardPage = intent.getBooleanExtra("reward_page_flag", false)
        if (rewardPage) RewardsConfig.rewardsOpen = true
        val progress = findViewById<ProgressBar>(R.id.html_progress_wheel)
        val showProgress = intent.getBooleanExtra("progresswheel_enabled", false)
        // A missing script becomes an empty string, which the page-finished handler treats as
        // nothing to run.
        val afterLoadJs = intent.getStringExtra("after_load_js").orEmpty()
        val afterInjectJs = intent.getStringExtra("after_inject_js").orEmpty()
        val webView = findViewById<WebView>(R.id.html_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                if (showProgress) progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The spinner is hidden after every page, even when it was never shown.
                progress.visibility = View.GONE
                // The second script runs in the first one's result callback, so it starts only
                // after the first has finished evaluating.
                if (afterLoadJs.isNotEmpty()) view.evaluateJavascript(afterLoadJs) {
                    if (afterInjectJs.isNotEmpty()) view.evaluateJavascript(afterInjectJs, null)
                } else if (afterInjectJs.isNotEmpty()) view.evaluateJavascript(afterInjectJs, null)
            }
        }
        val html = intent.getStringExtra("html")
        // A missing or empty "html" falls back to the URL, and a missing "url" loads an empty
        // string.
        if (html.isNullOrEmpty()) webView.loadUrl(intent.getStringExtra("url").orEmpty())
        else webView.loadDataWithBaseURL(AppConstants.BASE_API_URL, html, "text/html", "utf-8", null)
    }

    override fun onDestroy() {
        // The flag is cleared only when this screen set it, so other screens' use of it is left
        // alone.
        if (rewardPage) RewardsConfig.rewardsOpen = false
        super.onDestroy()
    }
}
