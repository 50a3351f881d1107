/*
 * A store credit balance and its currency, with status and message fields.
 */
package com.qualaro.robin.kotlin.data.model.response

data class StoreCreditsResponse(
    val status: String? = null,
    val message: String? = null,
    val balance: Double? = null,
    val currency: String? = null
)
