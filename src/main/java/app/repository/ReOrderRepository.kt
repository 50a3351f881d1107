/*
 * Declares the reorder calls and a companion factory that type-checks a Context and a ReOrderApi
 * in the first two arguments and returns a ReOrderRepositoryImpl built from the API.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.service.ServiceFactory
import com.qualaro.robin.kotlin.data.network.ReOrderApi
import okhttp3.ResponseBody
import org.json.JSONObject

interface ReOrderRepository {

    /**
     * Takes a url built by the caller and a JSON object that is sent as the request body.
     */
    fun getAvailableProduct(url: String, obj: JSONObject): ApiCall<ResponseBody>

    fun fetchReOrderList(orderId: String): ApiCall<ResponseBody>

    companion object : ServiceFactory<ReOrderRepository>() {
        override fun create(vararg args: Any): ReOrderRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                val context = args[0] as Context
                if (args[1] !is ReOrderApi) {
                    throw IllegalArgumentException("args[1] must be a ReorderRepository")
                }
                val reOrderApi = args[1] as ReOrderApi
                return ReOrderRepositoryImpl(reOrderApi)
            } catch (e: Exception) {
                // A missing or wrong argument surfaces only as a RuntimeException with the message
                // text.
                throw RuntimeException(e.message.toString())
            }

        }
    }
}
