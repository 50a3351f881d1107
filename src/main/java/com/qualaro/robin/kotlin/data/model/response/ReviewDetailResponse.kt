/*
 * A single review, as returned by ProductReviewApi's review detail call.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewDetailResponse(val status: String?, val review: Review?)
