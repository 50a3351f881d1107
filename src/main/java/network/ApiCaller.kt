package network

import com.qualaro.robin.kotlin.MyApplicationKt
import com.qualaro.robin.kotlin.data.network.GenericApiCall
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class ApiCaller {

    companion object {

        interface ResponseCallback {
            fun onSuccess(responseBody: ResponseBody)
            fun onFailure(errorBody: ResponseBody)
        }

        /**
         * Executes a request to the given url and passes the response body to the callback.
         * @param requestUrl The url to request.
         * @param callback The callback to handle the response.
         */
        fun executeRequest(requestUrl: String, callback: ResponseCallback) {
            try {
                // When no network is available the callback is never invoked, neither success nor
                // failure.
                if (MyApplicationKt.isNetworkAvailable()) {
                    // The request runs on a new IO-dispatcher scope that nothing holds, so it
                    // can't be cancelled and outlives the caller. A failed request (I/O error,
                    // timeout) is printed by the scope's handler, and neither callback runs.
                    CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }).launch {
                        val apiService =
                            HttpClientProvider.buildRetrofit().create(GenericApiCall::class.java)
                        val response = apiService.getApiCall(requestUrl)

                        if (response.isSuccessful){
                            withContext(Dispatchers.Main) {
                                // Callbacks are delivered on the main thread; a null body means
                                // neither callback runs.
                                response.body()?.let { callback.onSuccess(it) }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                response.errorBody()?.let { callback.onFailure(it) }
                            }
                        }
                    }
                }
            } catch (e: Exception){
                // Only exceptions thrown while launching land here; failures inside the coroutine
                // go to its handler.
                e.printStackTrace()
            }
        }
    }
}
