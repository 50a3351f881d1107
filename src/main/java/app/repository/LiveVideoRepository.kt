/*
 * Declares the live video fetch and a companion factory that checks its arguments are a Context
 * and then a LiveVideoApi before building AudienceLiveVideoRepository from both.
 */
package app.repository

import android.content.Context
import app.common.ApiCall
import app.service.ServiceFactory
import app.livevideo.AudienceLiveVideoResponse
import com.qualaro.robin.kotlin.data.network.LiveVideoApi

interface LiveVideoRepository {

    /**
     * The return type is nullable, so callers must handle an absent call object.
     */
    fun fetchLiveVideos(): ApiCall<AudienceLiveVideoResponse>?

    companion object : ServiceFactory<LiveVideoRepository>() {
        override fun create(vararg args: Any): LiveVideoRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                val context = args[0] as Context
                if (args[1] !is LiveVideoApi) {
                    throw IllegalArgumentException("args[1] must be a LiveVideoRepository")
                }
                val api = args[1] as LiveVideoApi
                return AudienceLiveVideoRepository(context, api)
            } catch (e: Exception) {
                // Errors are rewrapped as a RuntimeException carrying just the message.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
