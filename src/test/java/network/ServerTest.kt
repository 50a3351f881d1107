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
    shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
}

/** Runs each test against the stub server, started in process on a free port. */
abstract class ServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        AppConstants.BASE_API_URL = server.url
        AppConstants.APP_ID = "demo-app"
    }

    @After
    fun stopServer() {
        server.stop()
        UserSession.setCurrentUser(null)
    }

    /** Registers a customer through the app's storefront sign-up, which signs them in, and returns the session. */
    fun registerCustomer(email: String, password: String = "secret9"): UserSession {
        PasswordResetApi.registerShopifyUser("Cy", "Dee", email, password, "", {}, { throw it })
        return UserSession.getCurrentUser()
    }

    /** Lets the main looper run until the callback has set a result. */
    fun <T> await(start: (done: (T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        return until { result }
    }

    /** Lets the main looper run until [get] gives a value. */
    fun <T> until(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("nothing within 10 s")
    }
}
