/*
 * Pairs a nullable keyword with a nullable email under fixed JSON key names.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

data class SubscribeProductRequest(
    @SerializedName("keyword")
    val keyword: String?,
    @SerializedName("email")
    val email: String?
)
