package network

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** Plain GET calls to add-on services by full URL, with the given headers; the answer comes back on the main thread. */
object ApiClient {
    private val client = OkHttpClient()

    @JvmStatic
    fun sendRequest(url: String, headers: JSONObject, callback: ApiCallback<JSONObject>) {
        val request = Request.Builder().url(url).apply { headers.keys().forEach { header(it, headers.getString(it)) } }.build()
        val main = Handler(Looper.getMainLooper())
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFailure(e.message.orEmpty()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string().orEmpty()
                main.post {
                    try {
                        callback.onSuccess(JSONObject(body))
                    } catch (e: Exception) {
                        callback.onFailure(body)
                    }
                }
            }
        })
    }
}
