/*
 * Runs reorder requests through ReOrderRepository only when networkState reports a connection:
 * checkAvailability posts a JSON body to a URL, and reOrder fetches the reorder list for an order
 * ID. Each method subscribes once and hands the raw ResponseBody or the Throwable to the caller's
 * callbacks, without parsing or logging either.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ReOrderRepository
import com.qualaro.robin.kotlin.networkState
import okhttp3.ResponseBody
import org.json.JSONObject

class OrderViewModel(private val repository: ReOrderRepository) : ViewModel() {

  fun checkAvailability(
      url: String,
      obj: JSONObject,
      onAvailSuccess: (ResponseBody) -> Unit,
      onErrorReturn: (Throwable) -> Unit
  ) {
    if (networkState.isConnected()) {
      repository.getAvailableProduct(url, obj).subscribe({ error ->
        onErrorReturn(error)
      } /*onError*/, { response ->
        onAvailSuccess(response)
      } /*onNext*/)
    } else {
      // When offline, the repository is never called and the error callback runs at once with a
      // fixed message.
      onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }
  }

  fun reOrder(
      orderId: String,
      onReOrderSuccess: (ResponseBody) -> Unit,
      onErrorReturn: (Throwable) -> Unit
  ) {
    if (networkState.isConnected()) {
      repository.fetchReOrderList(orderId).subscribe({ error ->
        onErrorReturn(error)
      } /*onError*/, { response ->
        onReOrderSuccess(response)
      } /*onNext*/)
    } else {
      onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }
  }
}
