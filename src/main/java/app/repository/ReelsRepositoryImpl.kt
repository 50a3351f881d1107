/*
 * Fetches one page of reels videos by wrapping ReelsApiCall in an ApiCall built with
 * Dispatchers.Default and Dispatchers.Main. Page and cursor are passed straight through with
 * AppConstants.APP_ID, and unlike fetchReviews, an empty cursor is still sent.
 */
package app.repository

import app.common.ApiCall
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import com.qualaro.robin.kotlin.data.network.ReelsApiCall
import kotlinx.coroutines.Dispatchers

class ReelsRepositoryImpl(private val reelsApiCall: ReelsApiCall) : ReelsRepository {
    override fun fetchReelsVideos(
        page: Int,
        cursor: String
    ): ApiCall<ReelsResponse> {
        return object : ApiCall<ReelsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): ReelsResponse =
                reelsApiCall.getReelsVideosAsync(AppConstants.APP_ID, page, cursor).await()

        }
    }
}
