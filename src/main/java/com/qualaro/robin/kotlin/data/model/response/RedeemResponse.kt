package com.qualaro.robin.kotlin.data.model.response

data class RedeemResponse(val status: String?, val message: String?, val earned: Int?, val points: Int?)
