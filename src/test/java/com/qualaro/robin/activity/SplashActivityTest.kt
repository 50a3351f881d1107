package com.qualaro.robin.activity

import android.os.Looper
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import network.PasswordResetApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun signOut() = UserSession.setCurrentUser(null)

    private fun launchAndWait(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS))
        return activity
    }

    @Test
    fun launcherShowsSplashThenOpensHome() {
        val activity = launchAndWait()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertNull(UserSession.getCurrentUser())
    }

    @Test
    fun savedCustomerIsSignedInBeforeHome() {
        AppConstants.SHOPIFY_STOREFRONT_ACCESSTOKEN = "storefront-token"
        PasswordResetApi.registerShopifyUser("Ann", "Lee", "ann@example.com", "secret1", "", {}, { throw it })
        UserSession.setCurrentUser(null)
        PreferenceStore.put("USER EMAIL", "ann@example.com")
        PreferenceStore.put("USER PASSWORD", "secret1")

        val activity = launchAndWait()

        assertEquals("ann@example.com", UserSession.getCurrentUser().email)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
