/*
 * Posts a LoginRequestBody to the login path and returns the raw, unparsed response body.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.LoginRequestBody
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SplashApi {
    @POST("/api/v1/login")
    fun splashLoginAsync(@Body loginRequestBody: LoginRequestBody): Deferred<ResponseBody>
}
