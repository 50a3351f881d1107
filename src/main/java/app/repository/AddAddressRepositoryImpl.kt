/*
 * Implements AddAddressRepository with one ApiCall, built with Dispatchers.IO and
 * Dispatchers.Main, whose execute awaits the country list request.
 */
package app.repository

import app.common.ApiCall
import app.location.model.FetchCountryResponse
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.AddAddressApi
import kotlinx.coroutines.Dispatchers

class AddAddressRepositoryImpl(
    private val addAddressApi: AddAddressApi
) : AddAddressRepository {

    override fun fetchAllCountries(): ApiCall<FetchCountryResponse> {
        return object : ApiCall<FetchCountryResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun execute(): FetchCountryResponse {
                // The app id always comes from AppConstants.APP_ID; callers cannot pass another.
                return addAddressApi.fetchAllCountryAsync(AppConstants.APP_ID).await()
            }
        }
    }
}
