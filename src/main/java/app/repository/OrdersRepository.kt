/*
 * Declares a reorder list fetch by order id and an orders fetch by app and customer id, both
 * returning raw ResponseBody through ApiCall, plus a factory that builds OrdersRepositoryImpl from
 * args[0] and args[1].
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.network.MyOrdersApi
import okhttp3.ResponseBody

interface OrdersRepository {

    companion object OrdersRepositoryFactory : BaseFactory<OrdersRepository>() {
        override fun create(args: Array<Any?>): OrdersRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? MyOrdersApi ?: throw IllegalArgumentException("args[1] must be a ReorderRepository")
                return OrdersRepositoryImpl(context, api)
            } catch (ex: Exception) {
                // Any exception from the casts or indexing is wrapped in a RuntimeException with
                // its message text.
                throw RuntimeException(ex.message.toString())
            }
        }
    }

    fun getReOrderList(orderId: String):ApiCall<ResponseBody>
    fun getOrders(appId: String, customerId: String):ApiCall<ResponseBody>
}
