package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

/** The body of a refused call. */
data class ErrorResponse(
    val status: String?,
    val message: String?,
    @SerializedName("message_translate_key") val messageTranslateKey: String?
)
