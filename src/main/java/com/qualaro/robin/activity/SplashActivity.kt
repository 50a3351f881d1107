/*
 * Shows the splash images, waits for the GIF to finish or for a fixed 1500 ms, and then signs in a
 * saved customer unless the soft restriction is on. Every path ends in openHome, which starts the
 * home page and closes the splash. The view model is created in onCreate and used by both the wait
 * and signIn.
 */
package com.qualaro.robin.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.repository.SplashRepository
import app.viewmodel.SplashViewModel
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.SplashApi
import network.HttpClientProvider

/** The launcher: shows the splash, signs a saved customer in, then opens the home page. */
class SplashActivity : AppCompatActivity() {
    private lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val api = HttpClientProvider.buildRetrofit().create(SplashApi::class.java)
        // The Dao passed to the repository is an empty anonymous implementation.
        viewModel = SplashViewModel(SplashRepository.create(arrayOf(this, api, object : Client.Dao {})))
        viewModel.setupSplashImages(
            findViewById(R.id.splash_background),
            findViewById<ImageView>(R.id.splash_logo),
            findViewById<RelativeLayout>(R.id.splash_layout),
            this
        )
        // A GIF splash waits for the view model to report it finished. Other splashes wait a fixed
        // SPLASH_MILLIS.
        if (viewModel.hasGifSplash()) {
            viewModel.splashFinished.observe(this) { finished -> if (finished) signIn() }
        } else {
            Handler(Looper.getMainLooper()).postDelayed(::signIn, SPLASH_MILLIS)
        }
    }

    private fun signIn() {
        // A delayed or observed call can arrive after the user has left, and no second home page
        // should open then.
        if (isFinishing) return
        // Under the soft restriction autoLogin calls neither callback.
        if (AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction) {
            openHome()
        } else {
            // Success and failure both open home, so a failed sign-in never blocks start-up.
            viewModel.autoLogin({ openHome() }, { openHome() })
        }
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing takes the splash off the back stack, so Back from home leaves the app.
        finish()
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
