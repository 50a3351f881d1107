/*
 * Robolectric tests of the launch screen. Each test starts SplashActivity, advances the main
 * looper by its splash delay, then checks that HomeActivity was started. When an email and
 * password are stored in preferences, the test also checks that the matching registered customer
 * is signed in before home opens.
 */
package com.qualaro.robin.activity

import android.os.Looper
import com.qualaro.model.UserSession
import network.ServerTest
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
class SplashActivityTest : ServerTest() {
    private fun launchAndWait(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // This runs main-looper tasks due within SPLASH_MILLIS, so work the splash posts with that
        // delay has run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS))
        return activity
    }

    @Test
    fun launcherShowsSplashThenOpensHome() {
        val activity = launchAndWait()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // With no credentials stored, no user is expected in the session.
        assertNull(UserSession.getCurrentUser())
    }

    @Test
    fun savedCustomerIsSignedInBeforeHome() {
        val registered = registerCustomer("cy@example.com", "secret9")
        // The session is cleared after registering, so a signed-in user afterwards can only come
        // from the stored credentials.
        UserSession.setCurrentUser(null)
        PreferenceStore.put("USER EMAIL", "cy@example.com")
        PreferenceStore.put("USER PASSWORD", "secret9")

        val activity = launchAndWait()

        assertEquals(registered.id, UserSession.getCurrentUser().id)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
