/*
 * Implements the replay video lookups, each as a new ApiCall whose execute awaits one
 * ReplayLiveVideoApi request with the app id attached. Each call gets Dispatchers.Default as its
 * background context and Dispatchers.Main as its main context.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.replay.ReplayCollection
import app.replay.ReplayLiveVideo
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi
import kotlinx.coroutines.Dispatchers

class ReplayLiveVideoRepositoryImpl(private val context: Context, private val replayLiveVideoAPI: ReplayLiveVideoApi) :
    ReplayLiveVideoRepository {
    override fun getReplayLiveVideo(id: String): ApiCall<ReplayLiveVideo> =
        object : ApiCall<ReplayLiveVideo>(
            backgroundContext = Dispatchers.Default,
            mainContext = Dispatchers.Main
        ) {
            // Sends the caller's id as video_id along with the app id.
            override suspend fun execute(): ReplayLiveVideo =
                replayLiveVideoAPI.getReplayLiveVideoAsync(
                    video_id = id,
                    app_id = AppConstants.APP_ID,
                ).await()
        }

    /**
     * The collection request always sends a limit of "20" as a string, and it passes the language
     * code and video id unchanged.
     */
    override fun getReplayCollection(
        category: String,
        languageCode: String,
        videoId: String
    ): ApiCall<ReplayCollection> =
        object : ApiCall<ReplayCollection>(
            backgroundContext = Dispatchers.Default,
            mainContext = Dispatchers.Main
        ) {
            // The category goes out as channel_id, so callers must pass a value that fits that
            // server parameter.
            override suspend fun execute(): ReplayCollection =
                replayLiveVideoAPI.getReplayCollectionAsync(
                    channel_id = category,
                    app_id = AppConstants.APP_ID,
                    limit = "20",
                    language_code = languageCode,
                    videoId = videoId
                ).await()
        }
}
