package utils

import java.util.Locale

/** Prices as the store shows them, with its currency symbol. */
object PriceFormatter {
    /**
     * Being a var, it can change at run time; every formatted price starts with it.
     */
    @JvmField
    var currencySymbol = "$"

    /** The price with two decimals, or none when decimals are disabled. */
    @JvmStatic
    @JvmOverloads
    fun formatPrice(price: Double, decimalDisabled: Boolean = false): String =
        currencySymbol + String.format(Locale.US, if (decimalDisabled) "%.0f" else "%.2f", price)

    /**
     * Any number, always with two decimals and a dot for Locale.US: 12 gives "$12.00" with the
     * default symbol.
     */
    @JvmStatic
    fun format(price: Number): String = formatPrice(price.toDouble())

    /** A discount percentage, rounded to a whole number, such as "20%". */
    @JvmStatic
    fun formatDiscount(percent: Float): String = String.format(Locale.US, "%.0f%%", percent)
}
