/*
 * Declares one Retrofit POST that adds products to a wishlist, returning a Deferred raw body for
 * the caller to await.
 */
package com.qualaro.robin.kotlin.data.network

import app.checkout.GrowaveWishlistRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GrowaveWishListApi {
    @POST("/v4/wishlist/addproducts")
    fun growavewishlistaddproduct(
        @Body growavewishlistRequest: GrowaveWishlistRequest,
    ): Deferred<ResponseBody>
}
