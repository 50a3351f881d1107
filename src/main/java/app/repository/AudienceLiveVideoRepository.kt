/*
 * Fetches live video data for the audience through LiveVideoApi. The request is wrapped in an
 * ApiCall that gets Dispatchers.Default as its background context and Dispatchers.Main as its main
 * context.
 */
package app.repository

import android.content.Context
import utils.AppUtils
import app.common.ApiCall
import app.livevideo.AudienceLiveVideoResponse
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import kotlinx.coroutines.Dispatchers

class AudienceLiveVideoRepository(private val context: Context, private val liveVideoApi: LiveVideoApi) :
    LiveVideoRepository {
    override fun fetchLiveVideos(): ApiCall<AudienceLiveVideoResponse> =
        object : ApiCall<AudienceLiveVideoResponse>(
            backgroundContext = Dispatchers.Default,
            mainContext = Dispatchers.Main
        ) {
            // The market id is sent only when Shopify markets are enabled in AppConfig; otherwise
            // marketId goes out as null.
            override suspend fun execute(): AudienceLiveVideoResponse =
                liveVideoApi.audienceLiveVideoDataAsync(
                    appId = AppConstants.APP_ID,
                    marketId = if (AppConfig.shopifyMarketsEnabled) AppUtils.getMarketId() else null
                ).await()
        }
}
