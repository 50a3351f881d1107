/*
 * Tests the app's HTTP stack against the in-process stub server that ServerTest starts for each
 * test. Requests go through ApiCaller.executeRequest, and get turns its callbacks into a blocking
 * (success, body) pair by idling the main looper until one of them fires. Each test then checks
 * what the server recorded in server.requests or server.hits. Tests that change shared state (the
 * caching flags on AppConfig, the default uncaught-exception handler) restore it in finally, so
 * that later tests see the defaults.
 */
package network

import app.checkout.LoginRequestBody
import app.repository.SplashRepository
import app.viewmodel.SplashViewModel
import androidx.test.core.app.ApplicationProvider
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.data.model.response.Client
import com.qualaro.robin.kotlin.data.network.SplashApi
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.ViewUtils
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HttpClientProviderTest : ServerTest() {
    /**
     * Gives true with the body on success and false with the error body on failure; await throws
     * AssertionError if neither callback fires within 10 s.
     */
    private fun get(path: String): Pair<Boolean, String> = await { done ->
        ApiCaller.executeRequest(server.url + path, object : ApiCaller.Companion.ResponseCallback {
            override fun onSuccess(responseBody: ResponseBody) = done(true to responseBody.string())
            override fun onFailure(errorBody: ResponseBody) = done(false to errorBody.string())
        })
    }

    @Test
    fun requestCarriesSignedAuthorizationAndAppHeaders() {
        val path = "/api/shopifyProduct?appid=demo-app&productid=7001"
        val (ok, body) = get(path)

        assertTrue(ok)
        assertTrue(body.contains("Canvas Tote"))
        val headers = server.requests.last().headers
        // The expected bearer is built from the same full URL, query included, and the same
        // method, so the header has to be signed over the whole URL.
        assertEquals(ViewUtils.getBearer(server.url + path, "GET"), headers["authorization"])
        assertEquals("demo-app", headers["x-app-id"])
        assertEquals("ANDROID", headers["x-os-platform"])
        assertEquals("1.0", headers["x-app-version"])
    }

    @Test
    fun errorResponseReachesOnFailureWithItsBody() {
        val (ok, body) = get("/api/shopifyProduct?appid=demo-app&productid=9999")

        assertEquals(false, ok)
        assertTrue(body.contains("No product 9999"))
    }

    @Test
    fun aRequestThatCannotConnectFailsWithoutACrash() {
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on other threads go to the default handler rather than failing the
        // test, so they are collected here for the check below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            // Port 0 takes a free port from the OS, and closing the socket at once leaves nothing
            // listening there, so the connect is refused.
            val closedPort = ServerSocket(0).use { it.localPort }
            ApiCaller.executeRequest("http://localhost:$closedPort/api/shopifyProduct", object : ApiCaller.Companion.ResponseCallback {
                // If either callback runs, it throws AssertionError; when that happens on another
                // thread, it reaches the handler above and fails the final check.
                override fun onSuccess(responseBody: ResponseBody) = fail("no answer")
                override fun onFailure(errorBody: ResponseBody) = fail("no answer")
            })
            val deadline = System.currentTimeMillis() + 3_000
            // Polls every 20 ms and stops at the first crash, so a passing run waits the full 3 s.
            while (System.currentTimeMillis() < deadline && synchronized(crashes) { crashes.isEmpty() }) Thread.sleep(20)
            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            // Puts the previous handler back, so the collector does not catch exceptions from
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun everyClientSharesTheOneResponseCache() {
        val client = { HttpClientProvider.buildRetrofit().callFactory() as OkHttpClient }
        assertSame(client().cache, client().cache)
    }

    @Test
    fun cacheableResponsesAreServedFromTheCacheWhenCachingIsOn() {
        // Sets fields on the shared AppConfig object; the finally block resets only enabled, not
        // cacheInSeconds.
        AppConfig.newAddonObject.clientCaching.android.enabled = true
        AppConfig.newAddonObject.clientCaching.android.cacheInSeconds = 60
        try {
            get("/api/shopifyProduct?appid=demo-app&productid=7002")
            get("/api/shopifyProduct?appid=demo-app&productid=7002")
            // Two identical GETs but only one hit means the second was answered from the response
            // cache.
            assertEquals(1, server.hits("/api/shopifyProduct"))
        } finally {
            AppConfig.newAddonObject.clientCaching.android.enabled = false
        }
    }

    @Test
    fun sessionCookieFromLoginIsSentBackToTheSameHost() {
        val api = HttpClientProvider.buildRetrofit().create(SplashApi::class.java)
        val viewModel = SplashViewModel(SplashRepository.create(arrayOf(ApplicationProvider.getApplicationContext(), api, object : Client.Dao {})))
        val body = await<String> { done ->
            viewModel.login(LoginRequestBody("demo-app", "ann@example.com", "secret1"), { done(it.string()) }, { done("error: $it") })
        }
        // Passes the body as the assertion message, so a failed login shows what came back,
        // including the "error:" text from the failure lambda.
        assertTrue(body, body.contains("\"id\":\"1001\""))

        get("/api/shopifyProduct?appid=demo-app&productid=7001")
        // Here the second request uses a separately built client, so the session cookie has to
        // outlive a single buildRetrofit call; orEmpty turns a missing header into a failed
        // assertion rather than an exception.
        assertTrue(server.requests.last().headers["cookie"].orEmpty().startsWith("session="))
    }
}
