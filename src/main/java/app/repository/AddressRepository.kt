/*
 * Declares an address repository with no operations; its companion factory only checks the
 * argument array and builds AddressRepositoryImpl.
 */
package app.repository

import android.content.Context
import app.factory.BaseFactory
import com.qualaro.robin.kotlin.data.network.MyAddressApi

interface AddressRepository {

    companion object AddressRepositoryFactory : BaseFactory<AddressRepository>() {
        override fun create(args: Array<Any?>): AddressRepository {
            try {
                // Index 0 is checked before index 1, so when both are wrong the reported message
                // names args[0]; any failure surfaces as a RuntimeException.
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? MyAddressApi ?: throw IllegalArgumentException("args[1] must be a MyAddressRepository")
                return AddressRepositoryImpl(context, api)
            } catch (ex: Exception) {
                throw RuntimeException(ex.message.toString())
            }
        }
    }
}
