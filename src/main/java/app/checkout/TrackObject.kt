/*
 * Bundles a tracking event type with product, variant and user identifiers and a UserDetails
 * object.
 */
package app.checkout

data class TrackObject(
    val type: String,
    val productName: String,
    val variant: String,
    val variantId: String,
    val prdouctid: String,
    val userId: String,
    val userDet: UserDetails
) {
    /**
     * Prints every property in declaration order; userDet appears through its own toString.
     */
    override fun toString(): String {
        return "TrackObject(type=$type, " +
                "productName=$productName, " +
                "variant=$variant, " +
                "variantId=$variantId, " +
                "prdouctid=$prdouctid, userId=$userId, userDet=$userDet)"
    }
}
