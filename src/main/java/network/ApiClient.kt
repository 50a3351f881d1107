/*
 * Sends the request on OkHttp's own threads and hops back to the main looper before touching the
 * callback, so ApiCallback code may update views.
 */
package network

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** Sends a GET with the given headers through the app's HTTP client; the JSON answer reaches the callback on the main thread. */
object ApiClient {
    @JvmStatic
    fun sendRequest(url: String, headers: JSONObject, callback: ApiCallback<JSONObject>) {
        // Every key of the headers JSON becomes one request header, with its value read through
        // getString.
        val request = Request.Builder().url(url).apply { headers.keys().forEach { header(it, headers.getString(it)) } }.build()
        val main = Handler(Looper.getMainLooper())
        HttpClientProvider.buildRetrofit().callFactory().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFailure(e.message.orEmpty()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read as a string inside use, so the response is closed before the
                // main-thread post.
                val body = response.use { it.body?.string().orEmpty() }
                main.post {
                    // A non-2xx status passes the raw body as the failure message; a 2xx body that
                    // isn't a JSON object fails with the parser's message.
                    if (!response.isSuccessful) callback.onFailure(body)
                    else try {
                        callback.onSuccess(JSONObject(body))
                    } catch (e: org.json.JSONException) {
                        callback.onFailure(e.message.orEmpty())
                    }
                }
            }
        })
    }
}
