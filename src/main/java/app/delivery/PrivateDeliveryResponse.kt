/*
 * Reply holding the delivery options, with a status, a service_option and priced options.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * The top-level fields may be null when the reply omits them.
 */
data class PrivateDeliveryResponse(
    val status: String?,
    @SerializedName("service_option") val serviceOption: String?,
    val options: List<Option>?
) {
    /**
     * Each option's fields are non-null, and the price stays a string.
     */
    data class Option(val id: String, val name: String, val price: String)
}
