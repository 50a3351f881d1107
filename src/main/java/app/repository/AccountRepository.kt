/*
 * Declares the account operations, a QR code fetch and an orders fetch, each handed back as an
 * ApiCall, plus a companion factory that builds AccountRepositoryImpl from an untyped argument
 * array holding a Context and a MyAccountApi.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.model.response.QrCodeResponse
import com.qualaro.robin.kotlin.data.network.MyAccountApi
import okhttp3.ResponseBody

interface AccountRepository {

    companion object AccountRepositoryFactory : BaseFactory<AccountRepository>() {
        override fun create(args: Array<Any?>): AccountRepository {
            try {
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? MyAccountApi ?: throw IllegalArgumentException("args[1] must be a MyAccountRepository")
                return AccountRepositoryImpl(context, api)
            } catch (ex: Exception) {
                // Any failure, including a too-short array, is rethrown as a RuntimeException
                // holding only the message text, or the string "null" when there is none.
                throw RuntimeException(ex.message.toString())
            }
        }
    }
    fun getQrCode(): ApiCall<QrCodeResponse>
    fun getOrders(): ApiCall<ResponseBody?>
}
