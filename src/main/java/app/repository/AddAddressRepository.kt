/*
 * Declares a countries lookup returned as an ApiCall, plus a companion factory that builds
 * AddAddressRepositoryImpl from an untyped argument array.
 */
package app.repository

import app.common.ApiCall
import app.factory.BaseFactory
import app.location.model.FetchCountryResponse
import com.qualaro.robin.kotlin.data.network.AddAddressApi

interface AddAddressRepository {

    companion object AddAddressRepositoryFactory : BaseFactory<AddAddressRepository>() {
        override fun create(args: Array<Any?>): AddAddressRepository {
            try {
                // Only the API at args[1] is needed; no Context is taken
                val addAddressApi = args[1] as? AddAddressApi ?: throw IllegalArgumentException("args[1] must be a AddAddressRepository")
                return AddAddressRepositoryImpl(addAddressApi)
            } catch (ex: Exception) {
                // The array must still hold at least two entries; a short array or a value at
                // index 1 that is not an AddAddressApi ends up as a RuntimeException with the
                // message text.
                throw RuntimeException(ex.message.toString())
            }
        }
    }

    fun fetchAllCountries(): ApiCall<FetchCountryResponse>
}
