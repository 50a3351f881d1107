package com.qualaro.robin.kotlin.data.model.response

/** A page of a product's reviews and questions, or the outcome of a submit or a vote. */
data class ReviewResponse(
    val status: String?,
    val message: String?,
    val message_translate_key: String?,
    val reviews: List<Review>?,
    val questions: List<Question>?,
    val cursor: String?,
    val hasNextPage: Boolean?
)
