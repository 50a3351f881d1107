/*
 * Holds a tax amount as text and whether it is included; both are mutable and nullable.
 */
package app.checkout

import com.google.gson.annotations.SerializedName

data class Tax(
    @SerializedName("amount")
    var amount: String? = null,

    @SerializedName("included")
    var included: Boolean? = null
)
