package com.qualaro.model

/** One option of a product (such as Size), with the values it offers. */
class Option {
    var name: String = ""
    var optionValues: List<OptionValue> = emptyList()
    /**
     * Null until a value is picked.
     */
    var selectedOptionValue: OptionValue? = null
    var optional: Boolean = false
}
