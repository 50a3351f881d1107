/*
 * The status and message returned by a product subscription call.
 */
package com.qualaro.robin.kotlin.data.model.response

data class SubscribeProductResponse(val status: String?, val message: String?)
