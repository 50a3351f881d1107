/*
 * Reads delivery-option texts from the add-on config that TreeSetup stores in
 * AppConfig.addonConfigJson.
 */
package localization

import com.qualaro.model.AppConfig

/** The delivery options' texts, as the store configures them (add-on config "delivery_options", "texts"); null when not set. */
object LocalizedStrings {
    /**
     * A missing "delivery_options" or "texts" object yields null through the safe calls, and a
     * missing key yields "" from optString, which takeIf turns into null.
     */
    private fun text(name: String): String? =
        AppConfig.addonConfigJson.optJSONObject("delivery_options")?.optJSONObject("texts")?.optString(name)?.takeIf { it.isNotEmpty() }

    /**
     * Every property is a getter, so each read looks the text up again and follows a config loaded
     * later.
     */
    val hintDate get() = text("hint_date")
    val shippingText get() = text("shipping")
    val deliverySlotText get() = text("local_delivery")
    val storePickupText get() = text("store_pickup")
    val enterPincodeHint get() = text("enter_zipcode_hint")
    val validZipcodeMessage get() = text("valid_zipcode")
    val errorMessage get() = text("error")
    val slotInfoMessage get() = text("slot_info")
    val minOrderStorePickupText get() = text("min_order_store_pickup")
    val minOrderDeliveryText get() = text("min_order_delivery")
    val extraNoteText get() = text("extra_note")
    val invalidLocalDeliveryWithDateTime get() = text("invalid_local_delivery_with_datetime")
    val invalidZipcode get() = text("invalid_zipcode")
    val invalidStorePickup get() = text("invalid_store_pickup")
    val invalidShippingWithDateTime get() = text("invalid_shipping_with_datetime")
}
