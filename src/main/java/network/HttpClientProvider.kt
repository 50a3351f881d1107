/*
 * Builds Retrofit instances for two base URLs, each on a freshly built OkHttpClient that shares
 * one disk response cache and one in-memory cookie jar. Every request first passes
 * AuthHeaderInterceptor, which adds the authorization and device headers, then
 * DebugLogInterceptor, and Chucker when it is switched on. On the network side,
 * CacheControlInterceptor can rewrite Cache-Control so the shared cache stores the response. The
 * object reads the application context when first touched, so that context must exist before any
 * build call.
 */
package network

import android.net.Uri
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.MyApplicationKt
import app.common.AppHelper
import common.UrlPathRules
import interceptor.DebugLogInterceptor
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import preferences.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.ViewUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

object HttpClientProvider {

    private var cacheDir: File = File(MyApplicationKt.appContext().cacheDir, "responses")
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes on disk.
     */
    private var cacheSize = 10 * 1024 * 1024 // 10 MB
    /**
     * One Cache object is reused by every client the builders create.
     */
    private var cache = Cache(cacheDir, cacheSize.toLong())

    private val cookieJar: CookieJar = object : CookieJar {
        // Keyed by host alone, so all paths and ports of one host share cookies, and nothing
        // survives the process.
        private val cookieStore = HashMap<String, List<Cookie>>()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // The host's whole list is replaced, so cookies stored earlier for that host but
            // absent from this response are dropped.
            cookieStore[url.host] = cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // An unknown host gets an empty list, so no Cookie header is sent.
            return cookieStore[url.host] ?: ArrayList()
        }
    }

    private fun buildRetrofitBase(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(AppConstants.BASE_API_URL)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * Each call builds a new client with its own connection pool; all share the one response
     * cache, since two caches on one directory would corrupt each other.
     */
    private fun createAuthHttpClient(): OkHttpClient {
        // Creating interceptor logger
        HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY

        // Application interceptors run in the order added, with Chucker last. The network
        // interceptor runs below the cache, so the Cache-Control it writes is what the cache reads
        // when deciding to store a response.
        return OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(DebugLogInterceptor())
            .cache(cache)
            .addNetworkInterceptor(CacheControlInterceptor()).apply {
                // 30000 ms is 30 seconds, both for the whole call and for each of the connect,
                // read and write phases.
                callTimeout(30000, TimeUnit.MILLISECONDS)
                connectTimeout(30000, TimeUnit.MILLISECONDS)
                readTimeout(30000, TimeUnit.MILLISECONDS)
                writeTimeout(30000, TimeUnit.MILLISECONDS)
                // The "== true" check treats a missing or null preference as off.
                if (AppConfig.developerModeEnabled &&
                    PreferenceStore.getPreference("CHUCKER ENABLED", false) == true
                ) {
                    addInterceptor(createChuckerInterceptor())
                }
            }
            .build()
    }

    private fun createChuckerInterceptor(): ChuckerInterceptor {
        // The collector shows a notification and keeps captured transactions for one hour.
        val collector = ChuckerCollector(
            MyApplicationKt.context(),
            true,
            RetentionManager.Period.ONE_HOUR
        )
        // Captures bodies up to 250,000 bytes, masks the values of the two named headers, and
        // reads response bodies even when the app does not.
        return ChuckerInterceptor.Builder(MyApplicationKt.context())
            .collector(collector)
            .maxContentLength(250_000L)
            .redactHeaders("Auth-Token", "Bearer")
            .alwaysReadResponseBody(true)
            .build()
    }

    private fun otpLoginBuildRetrofitBase(): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(AppConstants.OTP_LOGIN_BASE_API_URL)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * Uses the same client setup as buildRetrofit but points at the OTP login base URL.
     */
    fun buildOtpLoginRetrofit(): Retrofit {
        return otpLoginBuildRetrofitBase()
            .client(createAuthHttpClient())
            .build()
    }

    /**
     * Each call yields a new Retrofit and client, so callers that build per request get no shared
     * connection pool.
     */
    fun buildRetrofit(): Retrofit {
        return buildRetrofitBase()
            .client(createAuthHttpClient())
            .build()
    }

    class AuthHeaderInterceptor : Interceptor {
        @Override
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest: Request.Builder = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")

            // The Authorization value is chosen from the request's full URL and its method.
            val authToken = ViewUtils.getBearer(
                chain.request().url.toString(),
                chain.request().method
            )

            // buildRequestInfo is called again for every header that uses it.
            newRequest
                .addHeader("Authorization", authToken)
                .addHeader("user-agent", "Android")
                .addHeader("Content-Type", "application/json")
                .addHeader("X-OS-PLATFORM", "ANDROID")
                .addHeader(
                    "X-APP-VERSION",
                    AppHelper.buildRequestInfo().appVersion
                )
                .addHeader(
                    "X-BUILD-VERSION",
                    AppHelper.buildRequestInfo().buildVersion
                )
                .addHeader(
                    "X-OS-VERSION",
                    AppHelper.buildRequestInfo().osVersion
                )
                .addHeader(
                    "X-DEVICE-HASH",
                    AppHelper.buildRequestInfo().deviceHash
                )
                .addHeader(
                    "X-PREVIEW-APP",
                    AppHelper.buildRequestInfo().previewApp
                )
                .addHeader(
                    "X-SHOPIFY-CUSTOMER-ID",
                    AppHelper.buildRequestInfo().shopifyCustomerId
                )
                .addHeader(
                    "X-APP-SESSION-ID",
                    AppHelper.buildRequestInfo().sessionId
                )
                .addHeader(
                    "X-APP-ID",
                    AppHelper.buildRequestInfo().appId
                )
                .addHeader(
                    "X-SHOPIFY-CUSTOMER-TOKEN",
                    AppHelper.buildRequestInfo().customerToken
                )

            return chain.proceed(newRequest.build())
        }
    }

    /**
     * A URL is cacheable only if no path segment is on the non-cacheable list, and, while Qualaro
     * scripts are active, no segment contains "product".
     */
    fun isCacheable(url: Uri): Boolean {
        // For example, with scripts active, the path /api/products/42 has the segment "products",
        // which contains "product", so the URL is not cacheable.
        return url.pathSegments.none {
            UrlPathRules.NonCacheable.paths().contains(it) ||
                    (it.contains("product") && AppConfig.isQualaroScriptsActive)
        }
    }

    class CacheControlInterceptor : Interceptor {
        @Override
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Network interceptors see only responses fetched from the server, never cache hits.
            val response: Response = chain.proceed(chain.request())
            // A configured value of 300 gives "max-age=300".
            val cacheControl = CacheControl.Builder()
                .maxAge(
                    AppConfig.newAddonObject.clientCaching.android.cacheInSeconds,
                    TimeUnit.SECONDS
                )
                .build()
            // When caching is off or the URL is excluded, the response goes through unchanged and
            // keeps the server's own caching headers.
            return if (AppConfig.newAddonObject.clientCaching.android.enabled &&
                isCacheable(Uri.parse(chain.request().url.toString()))
            ) {
                // Overwrites any Cache-Control the server sent, so the cache keeps the response
                // for the configured seconds whatever the server said.
                response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .build()
            } else {
                response.newBuilder()
                    .build()
            }
        }
    }
}
