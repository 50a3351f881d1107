/*
 * OkHttp interceptor that lets each call go through unchanged and then logs its method, URL,
 * status code and duration.
 */
package interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request's method, URL, status and time. */
class DebugLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Elapsed nanoseconds divided by one million gives whole milliseconds, so 2_500_000 ns
        // logs as 2 ms.
        Log.d("Http", "${request.method} ${request.url} -> ${response.code} in ${(System.nanoTime() - start) / 1_000_000} ms")
        return response
    }
}
