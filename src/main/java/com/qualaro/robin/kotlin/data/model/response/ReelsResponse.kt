package com.qualaro.robin.kotlin.data.model.response

/**
 * A page of reels with a cursor and whether another page follows.
 */
data class ReelsResponse(val status: String, val data: Data) {
    data class Data(val videos: List<Reel>, val cursor: String, val hasNextPage: Boolean) {
        /** productDetails is the product's JSON text, empty when the reel shows no product. */
        data class Reel(val id: String, val video_url: String, val productDetails: String)
    }
}
