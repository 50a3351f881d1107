package com.qualaro.robin.kotlin.data.model.response

/** A product review as the review rows show it; isUpVoted and isDownVoted are this device's vote. */
data class Review(
    val id: String?,
    val title: String?,
    val content: String?,
    val customerName: String?,
    val date: String?,
    val location: String?,
    val rating: Float?,
    var votesUp: Int?,
    var votesDown: Int?,
    val isVerifiedBuyer: Boolean?,
    val images: List<String>?,
    val videos: List<ReviewVideo>?,
    val aspectRatio: Float?,
    val read_more: Boolean?,
    val comment: Comment?
) {
    /**
     * The vote flags live in the body, so equals, hashCode and copy leave them out. Both false
     * means this device has not voted.
     */
    var isUpVoted: Boolean = false
    var isDownVoted: Boolean = false

    /** The merchant's reply to the review. */
    data class Comment(val content: String?, val customer_name: String?, val read_more: Boolean)
}
