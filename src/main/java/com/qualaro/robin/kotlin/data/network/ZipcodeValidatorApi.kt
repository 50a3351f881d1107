/*
 * Declares a POST that sends a zipcode validation request body, returning a Deferred raw body to
 * await.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.ZipcodeValidatorRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ZipcodeValidatorApi {
    @POST("/zipcode_validator")
    fun validateZipcode(@Body zipcodeValidatorRequest: ZipcodeValidatorRequest): Deferred<ResponseBody>
}
