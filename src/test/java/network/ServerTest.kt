package network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.qualaro.model.AppConstants
import com.qualaro.model.UserSession
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Takes the device off the network, as a user in flight mode. */
fun goOffline() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // With no active network info, ConnectivityManager reports no connection in Robolectric.
    shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
}

/** Runs each test against the stub server, started in process on a free port. */
abstract class ServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        // The port changes with each test, so the base URL and app id are set again before every
        // test.
        server = StubServer().start()
        AppConstants.BASE_API_URL = server.url
        AppConstants.APP_ID = "demo-app"
    }

    @After
    fun stopServer() {
        // Requests still in flight are answered before the server stops, so that none of them
        // fails into the next test.
        settle()
        server.stop()
        // Clears the signed-in user so that one test's sign-in does not carry over into the next.
        UserSession.setCurrentUser(null)
    }

    /**
     * Lets the requests that a screen still has in flight be answered and their replies run on the main looper,
     * until the server has been quiet for a moment, so that none of them reaches the next test's set-up.
     */
    private fun settle() {
        // Starting at -1 forces at least one pass.
        var seen = -1
        val deadline = System.currentTimeMillis() + 10_000
        // The loop goes on while the request count changed during the last pass or a request still
        // has status 0, which it treats as not yet answered. After 10 s it gives up.
        while (System.currentTimeMillis() < deadline && (seen != server.requests.size || server.requests.any { it.status == 0 })) {
            seen = server.requests.size
            // Five idles 10 ms apart give about 50 ms of quiet per pass.
            repeat(5) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    /** Registers a customer through the app's storefront sign-up, which signs them in, and returns the session. */
    fun registerCustomer(email: String, password: String = "secret9"): UserSession {
        // The failure callback rethrows, so a refused sign-up fails the test. The session is read
        // as soon as the call returns, so the sign-in must be complete by then.
        PasswordResetApi.registerShopifyUser("Cy", "Dee", email, password, "", {}, { throw it })
        return UserSession.getCurrentUser()
    }

    /** Lets the main looper run until the callback has set a result. */
    fun <T> await(start: (done: (T) -> Unit) -> Unit): T {
        var result: T? = null
        // Only a non-null result ends the wait. A callback that delivers null therefore runs into
        // the 10 s timeout.
        start { result = it }
        return until { result }
    }

    /** Lets the main looper run until [get] gives a value. */
    fun <T> until(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Runs the work queued on the main looper, which is where replies posted there get
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("nothing within 10 s")
    }
}
