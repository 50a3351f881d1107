/*
 * The QR code that MyAccountApi returns for an email, read from qr_code.
 */
package com.qualaro.robin.kotlin.data.model.response

import com.google.gson.annotations.SerializedName

data class QrCodeResponse(
    val status: String?,
    val email: String?,
    @SerializedName("qr_code") val qrCode: String?
)
