/*
 * Runs the splash screen. It tries an automatic sign-in through saved credentials, a stored access
 * token or a multipass token. It also loads the splash logo and background with Glide and reports
 * the end of the splash through splashFinished. setupSplashImages sets hasGifSplash from the
 * resource file names, so hasGifSplash() means nothing before that call. Login outcomes go to
 * caller-supplied callbacks, while the splash end goes to observers of the LiveData.
 */
package app.viewmodel

import android.app.Activity
import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.LoginRequestBody
import common.AppCommonConstants
import app.repository.SplashRepository
import co.tapcart.app.id_LQlxpVYk5f.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.appHelper
import storage.LocalStorage
import preferences.PreferenceStore
import network.PasswordResetApi
import okhttp3.ResponseBody
import utils.ViewUtils
import java.io.InputStream

class SplashViewModel(private val repository: SplashRepository) : ViewModel() {
    /**
     * Set to true only in setupSplashImages, when the logo or background resource path ends in
     * ".gif". Otherwise it stays false.
     */
    private var hasGifSplash = false

    fun hasGifSplash() = hasGifSplash

    /**
     * Starts false and is only ever set to true. The logo target sets it when it receives a GIF.
     * The background target sets it on a GIF or when its load fails.
     */
    val splashFinished =  MutableLiveData<Boolean>(false)

    fun login(loginRequestBody: LoginRequestBody, onLoginSuccess: (response: ResponseBody) -> Unit, errorBlock: (throwable: Throwable) -> Unit) {
        if (appHelper.isNetworkAvailable()) {
            // A null response passes through the safe call without invoking onLoginSuccess, so
            // neither callback runs in that case.
            repository.login(loginRequestBody).subscribe(errorBlock) { it?.let(onLoginSuccess) }
        } else {
            errorBlock.invoke(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun autoLogin(
        onAutoLoginSuccess: () -> Unit,
        onAutoLoginFailure: (message: String) -> Unit
    ) {
        try {
            var username: String
            var password: String

            // With the soft restriction on, this returns before reading any credentials, so
            // neither callback is invoked.
            if(AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction){
                return
            }

            // The saved email in PreferenceStore picks the source. If it is non-empty, both
            // username and password come from PreferenceStore. Otherwise both come from
            // LocalStorage, so the pair never mixes the two stores.
            val length = PreferenceStore.get(
                "USER EMAIL",
                ""
            ).toString().length
            if (length > 0) {
                username = PreferenceStore.get("USER EMAIL", "").toString()
                password =
                    PreferenceStore.get("USER PASSWORD", "").toString()
            } else {
                username = LocalStorage.fetchValue("CustomerEmailPrefs")
                password = LocalStorage.fetchValue("CustomerPassword")
            }

            // In this branch the username and password read above are not used; only the stored
            // access token decides the outcome.
            if (AppConfig.accessTokenLoginEnabled) {
                val accessToken = PreferenceStore.get(
                    "USER ACCESS TOKEN",
                    AppConstants.EMPTY_STRING
                ).toString()

                val lastTokenRetryTime =
                    PreferenceStore.get("LAST RETRY TOKEN TIME", 0L)

                when {
                    accessToken.isNotEmpty() -> {
                        // A last-retry timestamp from an earlier day, including the default 0L,
                        // goes to loginWithAccessToken. A timestamp from today goes to
                        // loginWithCachedToken.
                        if (!DateUtils.isToday(lastTokenRetryTime)) {
                            PasswordResetApi.loginWithAccessToken(
                                accessToken,
                                onSuccess = {
                                    onAutoLoginSuccess.invoke()
                                },
                                onError = {
                                    onAutoLoginFailure.invoke(it.message.toString())
                                }
                            )
                        } else {
                            PasswordResetApi.loginWithCachedToken(accessToken,
                                onSuccess = {
                                    onAutoLoginSuccess.invoke()
                                },
                                onError = {
                                    onAutoLoginFailure.invoke(it.message.toString())
                                }
                            )
                        }
                    }

                    else -> {
                        onAutoLoginFailure.invoke("No access token")
                    }
                }
            } else {
                // Both values must be non-empty; an email saved with a blank password ends in "no
                // saved login".
                if (username.isNotEmpty() && password.isNotEmpty()) {

                    // A null storefront token counts as length 0 and fails with "Invalid Access
                    // token" before any network call.
                    val length: Int = AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN?.length ?: 0

                    if (length == 0) {
                        onAutoLoginFailure.invoke("Invalid Access token")
                    } else {
                        PasswordResetApi.loginWithPassword(
                            username,
                            password,
                            onSuccess = {
                                onAutoLoginSuccess.invoke()
                            },
                            onError = {
                                onAutoLoginFailure.invoke(it.message.toString())
                            }
                        )
                    }
                } else {
                    onAutoLoginFailure.invoke("no saved login")
                }
            }


        } catch (e: Exception) {
            // Any exception thrown while reading storage or starting a request is logged, printed
            // and reported as the single message "login error".
            appHelper.logException(e, true)
            e.printStackTrace()
            onAutoLoginFailure.invoke("login error")
        }
    }

    /**
     * Uses the same guard order as the password branch. The soft restriction returns silently, and
     * a missing storefront token reports "Invalid Access token". Otherwise the token from
     * ViewUtils goes to loginWithMultiPass.
     */
    fun autoLoginMultipass(
        onAutoLoginSuccess: () -> Unit,
        onAutoLoginFailure: (message: String) -> Unit
    ) {
        try {

            if(AppConfig.newAddonObject.restrictShopifySdkCall.android.softRestriction){
                return
            }

            val length: Int = AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN?.length ?: 0

            if (length == 0) {
                onAutoLoginFailure.invoke("Invalid Access token")
            } else {
                PasswordResetApi.loginWithMultiPass(
                    ViewUtils.getMultiPassAccessToken(),
                    onSuccess = {
                        onAutoLoginSuccess.invoke()
                    },
                    onError = {
                        onAutoLoginFailure.invoke(it.message.toString())
                    }
                )
            }
        } catch (e: Exception) {
            appHelper.logException(e, true)
            e.printStackTrace()
            onAutoLoginFailure.invoke("login error")
        }
    }

    /**
     * Two stages with separate try blocks. The first inspects resource names and may measure a
     * GIF; the second starts the image loads. A failure in the first stage therefore does not stop
     * the images from loading.
     */
    fun setupSplashImages(bgImageView: ImageView, logoImageView: ImageView, layout: RelativeLayout, activity: Activity) {

        try {
            // Passing true resolves references, so the TypedValue's string holds the resource file
            // path that the ".gif" suffix tests read.
            val logoImage = TypedValue()
            activity.resources.getValue(
                R.drawable.ic_splash,
                logoImage,
                true
            )
            val bgImage = TypedValue()
            activity.resources.getValue(
                R.drawable.bg_splash,
                bgImage,
                true
            )
            // The logo is checked first; when both images are GIFs, only the logo's duration is
            // measured.
            if (logoImage.string.toString().endsWith(".gif")) {
                hasGifSplash = true
                val inputStreamSplash: InputStream =
                    activity.resources.openRawResource(R.drawable.ic_splash)
                val movie = inputStreamSplash.use { Movie.decodeStream(it) }
                // Movie.duration() is in milliseconds. A 4500 ms GIF is recorded on the analytics
                // timer; one of 3000 ms or less is not.
                val splashTime: Int = movie.duration()
                if (splashTime > 3000) {
                    AppCommonConstants.analytics.timer.record(splashTime)
                }
            } else if (bgImage.string.toString().endsWith(".gif")) {
                hasGifSplash = true
                val inputStreamSplash: InputStream =
                    activity.resources.openRawResource(R.drawable.bg_splash)
                val movie = inputStreamSplash.use { Movie.decodeStream(it) }
                val splashTime: Int = movie.duration()
                if (splashTime > 3000) {
                    AppCommonConstants.analytics.timer.record(splashTime)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The background loads only if its view is visible. When it is hidden, only a GIF logo
            // can set splashFinished.
            if (bgImageView.visibility == View.VISIBLE) {
                activity.runOnUiThread {
                        loadBackgroundSplash(activity, bgImageView,this)
                }
            }

            Glide.with(activity).load(R.drawable.ic_splash)
                .into(object : DrawableImageViewTarget(logoImageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // A GIF logo marks the splash finished as soon as it is ready. Its view is
                        // then switched to wrap content, with the layout centred vertically.
                        if (resource is GifDrawable) {
                            splashFinished.value = true

                            val layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            layout.setVerticalGravity(Gravity.CENTER)
                            logoImageView.layoutParams = layoutParams
                        }
                        // The superclass call puts the drawable into logoImageView; for a GIF this
                        // happens after the layout change above.
                        super.onResourceReady(resource, transition)
                    }
                })
        } catch (e: Exception) {
            appHelper.logException(e, true)
            e.printStackTrace()
        }

    }

    /**
     * Called from setupSplashImages on the UI thread with that same view model as splashViewModel,
     * so both targets update the one splashFinished.
     */
    private fun loadBackgroundSplash(
        activity: Activity,
        bgImageView: ImageView,
        splashViewModel: SplashViewModel
    ) {
        // A static background image neither sets splashFinished nor changes any loop count; only a
        // GIF or a failed load ends the splash from here.
        Glide.with(activity).load(R.drawable.bg_splash)
            .into(object : DrawableImageViewTarget(bgImageView) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, transition)
                    if (resource is GifDrawable) {
                        // Restricts the background GIF to a single play instead of repeating.
                        resource.setLoopCount(1)

                        //using viewModel
                        splashViewModel.splashFinished.value = true
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failed background load still ends the splash, so observers are not left
                    // waiting on an image that never arrives.
                    splashViewModel.splashFinished.value = true
                }
            })
    }

    companion object
}
