/*
 * The points held by an email's customer, with the call's status.
 */
package com.qualaro.robin.kotlin.data.model.response

data class YotpoUserCreditPointsResponse(val status: String? = null, val email: String? = null, val points: Int? = null)
