package com.qualaro.robin.kotlin.data.model.response

data class Review(
    val id: String,
    val name: String?,
    val title: String?,
    val body: String?,
    val rating: Float?,
    val votesUp: Int?,
    val votesDown: Int?
)
