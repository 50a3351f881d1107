/*
 * Request body for a product review. Gson writes each field under its lower-case or snake_case
 * key, such as appid and product_id.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

/**
 * Every field is required and non-null. The rating travels as a string, and images as a list of
 * strings.
 */
data class SendReviewRequest(
    @SerializedName("appid") val appId: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("rating") val rating: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("images") val images: List<String>
)
