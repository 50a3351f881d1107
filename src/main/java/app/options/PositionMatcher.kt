/*
 * Tests whether a variant's option field equals a given string, as the predicate that
 * VariantPickerView hands to AppHelper.filterOptions.
 */
package app.options

import com.qualaro.model.Variant

internal class PositionMatcher(private val position: Int) : (String, Variant) -> Boolean {

    // Compares against the option that follows the one at [position].
    override fun invoke(optionString: String, variant: Variant): Boolean {
        // Position -1 compares with option1 and position 0 with option2; any other position, or a
        // null option field, gives false.
        return when (position + 1) {
            0 -> {
                variant.option1?.let {
                    optionString == it
                } ?: false
            }

            1 -> {
                variant.option2?.let {
                    optionString == it
                } ?: false
            }

            else -> false
        }
    }
}
