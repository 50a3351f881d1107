/*
 * Declares the reels video paging contract and a factory that builds ReelsRepositoryImpl from a
 * single ReelsApiCall argument.
 */
package app.repository

import app.common.ApiCall
import app.factory.InstanceFactory
import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import com.qualaro.robin.kotlin.data.network.ReelsApiCall

interface ReelsRepository {

    fun fetchReelsVideos(
        page: Int,
        cursor: String
    ): ApiCall<ReelsResponse>

    // Expects args = [ReelsApiCall]
    companion object ReelsFactory : InstanceFactory<ReelsRepository>() {
        // Unlike the other factories here, this one takes a vararg. A missing, null or wrongly
        // typed first argument is rethrown as a RuntimeException carrying just the message text.
        override fun create(vararg args: Any?): ReelsRepository {
            try {
                require(args[0] is ReelsApiCall) {
                    "args[0] must be a ReelsApiCall"
                }
                val reelsApiCall = args[0] as ReelsApiCall
                return ReelsRepositoryImpl(reelsApiCall)
            } catch (e: Exception) {
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
