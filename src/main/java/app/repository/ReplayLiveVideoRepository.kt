/*
 * Declares the replay video lookups, each returning an ApiCall. Its factory builds the
 * implementation from an argument array.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.factory.Factory
import app.replay.ReplayCollection
import app.replay.ReplayLiveVideo
import com.qualaro.robin.kotlin.data.network.ReplayLiveVideoApi

interface ReplayLiveVideoRepository {

    fun getReplayLiveVideo(id : String): ApiCall<ReplayLiveVideo>
    /**
     * The three strings are passed to the request unchanged.
     */
    fun getReplayCollection(category : String, languageCode : String, videoId : String): ApiCall<ReplayCollection>

    companion object ReplayLiveVideoFactory : Factory<ReplayLiveVideoRepository>() {
        // args[0] must be a Context and args[1] a ReplayLiveVideoApi. A wrong type or a short
        // array ends as a RuntimeException that carries only the message text.
        override fun create(args: Array<out Any?>): ReplayLiveVideoRepository {
            return try {
                if (args[0] is Context) {
                    val context = args[0] as Context
                    if (args[1] is ReplayLiveVideoApi) {
                        val api = args[1] as ReplayLiveVideoApi
                        return ReplayLiveVideoRepositoryImpl(context, api)
                    } else {
                        throw IllegalArgumentException("args[1] must be a ReplayLiveVideoRepository")
                    }
                } else {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
