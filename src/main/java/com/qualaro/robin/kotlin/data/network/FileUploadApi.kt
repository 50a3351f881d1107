/*
 * Declares Retrofit calls that upload a file, and that remove one by app id and file path.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.FileUploadRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface FileUploadApi {

    @POST("/file-upload")
    fun uploadFile(@Body fileUploadRequest: FileUploadRequest): Deferred<ResponseBody>

    @HTTP(method = "DELETE", path = "/file-remove", hasBody = true)
    fun deleteFile(
        @Query("appId") appId: String,
        @Query("filePath") filePath: String,
    ): Deferred<ResponseBody>
}
