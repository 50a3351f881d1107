/*
 * Declares the two price-testing calls and a companion factory that builds LeafletRepositoryImpl.
 * The factory's first create argument must be a Context and its second a LeafletApi.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.model.LeafletRegisterRequest
import app.model.LeafletUpdateRequest
import app.service.ServiceFactory
import com.qualaro.robin.kotlin.data.model.response.LeafletResponse
import com.qualaro.robin.kotlin.data.network.LeafletApi

interface LeafletRepository {

    fun registerPriceTesting(leafletRegisterRequestBody:LeafletRegisterRequest): ApiCall<LeafletResponse>

    fun updatePriceTesting(header:String,url:String,leafletUpdateRequestBody:LeafletUpdateRequest): ApiCall<LeafletResponse>

    companion object : ServiceFactory<LeafletRepository>() {
        override fun create(vararg args: Any): LeafletRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                val context = args[0] as Context
                if (args[1] !is LeafletApi) {
                    throw IllegalArgumentException("args[1] must be a LeafletRepository")
                }
                val api = args[1] as LeafletApi
                return LeafletRepositoryImpl(context, api)
            } catch (e: Exception) {
                // Any failure, including too few arguments, reaches callers as a RuntimeException
                // holding only the message text, and a null message becomes the string "null".
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
