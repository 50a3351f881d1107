/*
 * Implements the price-testing calls by wrapping LeafletApi requests in ApiCall objects given
 * Dispatchers.IO and Dispatchers.Main.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.model.LeafletRegisterRequest
import app.model.LeafletUpdateRequest
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.LeafletResponse
import com.qualaro.robin.kotlin.data.network.LeafletApi
import kotlinx.coroutines.Dispatchers

internal class LeafletRepositoryImpl(private val context: Context, private val leafletApi: LeafletApi) : LeafletRepository{

    override fun registerPriceTesting(leafletRegisterRequestBody: LeafletRegisterRequest): ApiCall<LeafletResponse> {
        // Registration adds AppConstants.APP_ID itself, so callers only supply the request body.
        return object : ApiCall<LeafletResponse>(Dispatchers.IO, Dispatchers.Main){

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): LeafletResponse =
                leafletApi.registerPriceTesting(AppConstants.APP_ID, leafletRegisterRequestBody).await()
        }
    }

    override fun updatePriceTesting(header: String, url: String, leafletUpdateRequestBody: LeafletUpdateRequest): ApiCall<LeafletResponse> {
        // Unlike registration, the update sends no app id; the caller supplies the header value
        // and the full url, which are passed through unchanged along with the body.
        return object : ApiCall<LeafletResponse>(Dispatchers.IO, Dispatchers.Main){

            @Suppress("BlockingMethodInNonBlockingContext")
            override suspend fun execute(): LeafletResponse =
                leafletApi.updatePriceTesting(header, url,leafletUpdateRequestBody).await()

        }
    }
}
