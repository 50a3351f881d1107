/*
 * Builds one row per product option, each a horizontal list run by an OptionValuesAdapter, and
 * keeps the chosen value of each option in selectedValues by option index. A tap reaches
 * onOptionClick, which stores the value and narrows the next option through optionsHashMap and
 * PositionMatcher. It then rebuilds the third option from the first two choices and resets later
 * options to their first value. The out-of-stock lists are shared objects refilled in place, and
 * getSelectedVariant derives the variant from the stored selections.
 */
package app.options

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OptionLayoutBinding
import app.binding.VariantPickerBinding
import app.common.AppHelper
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.Option
import com.qualaro.model.OptionValue
import com.qualaro.model.Product
import com.qualaro.model.Variant

/**
 * Lint is silenced because each refresh replaces an adapter's values and redraws it with
 * notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class VariantPickerView @JvmOverloads constructor(
    context: Context,
    private val optionsList: List<Option>,
    val variants: List<Variant>,
    private val optionsHashMap: HashMap<String, List<Variant>>,
    val product: Product
) : LinearLayout(context), OptionValuesAdapter.OnOptionClickListener {

    companion object {
        private var singleOption = false
    }

    private val binding: VariantPickerBinding =
        VariantPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var optionValuesAdapter: OptionValuesAdapter
    var optionPosition: Int = -1
    var views: MutableMap<Int, View> = mutableMapOf()

    /**
     * A missing key means that option has no selection and does not narrow getSelectedVariant.
     */
    private val selectedValues = mutableMapOf<Int, OptionValue>()

    /**
     * Parallel with unavailableVariants: these are the indices, within the variants last scanned,
     * of the out-of-stock variants.
     */
    private val unavailablePositions = mutableListOf<Int>()
    private val unavailableVariants = mutableListOf<Variant>()

    private var variantSelectedListener: VariantSelectedListener? = null
    /**
     * Still -1 when init builds the rows, since these initializers run first, so rows start at
     * value 0 with auto-select and unselected otherwise.
     */
    var selectedOptionListPosition: Int = -1
    var selectedItemPosition: Int = -1
    var selectedOptionList: MutableList<String> = MutableList(optionsList.size) { "" }
    private lateinit var optionValuesAdapters: MutableList<OptionValuesAdapter>

    /**
     * Runs after the property initializers above, so binding and the maps exist before rows are
     * built.
     */
    init {
        orientation = VERTICAL
        singleOption = optionsList.size == 1
        buildOptionViews(optionsList, variants)
    }

    private fun buildOptionViews(options: List<Option>, variants: List<Variant>) {
        optionValuesAdapters = mutableListOf()

        options.forEachIndexed { index, option ->
            OptionLayoutBinding.inflate(LayoutInflater.from(context), binding.root, false)
                .apply {
                    // A single-value option named as the one to hide offers no choice, so its row
                    // is hidden while its adapter still takes part in selection.
                    if (AppConfig.hideAnOption && AppConstants.OPTION_TO_HIDE.isNotEmpty() && option.name == AppConstants.OPTION_TO_HIDE && option.optionValues != null && option.optionValues.size == 1) {
                        container.visibility = View.GONE
                    }
                    optionName.text = option.name
                    AppHelper.tintOptionsBackground(optionIcon, context)

                    val initialSelectedPosition = if (AppConfig.autoSelectOptionValues) {
                        if (selectedOptionListPosition == index) selectedItemPosition else 0
                    } else {
                        if (selectedOptionListPosition == index) selectedItemPosition else -1
                    }
                    // With auto-select on, index 0 is read directly, so every option needs at
                    // least one value here.
                    if (initialSelectedPosition != -1)
                        selectedOptionList[index] = option.optionValues[initialSelectedPosition].name
                    collectUnavailable(variants)
                    optionValuesAdapter = OptionValuesAdapter(
                        context,
                        option.optionValues,
                        variants,
                        options,
                        optionsList.indexOf(option),
                        initialSelectedPosition,
                        unavailablePositions,
                        unavailableVariants,
                        optionsHashMap,
                        this@VariantPickerView
                    ).apply {
                        setClickListener(this@VariantPickerView)
                        setOnSelectedListener { optionValue: OptionValue, position: Int ->
                            onOptionClick(optionValue, position)
                        }
                    }

                    optionValuesAdapters.add(optionValuesAdapter)
                    optionValues.adapter = optionValuesAdapter
                    optionValues.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                    binding.root.addView(root)
                    collectUnavailable(variants)
                }
        }

        if (AppConfig.autoSelectOptionValues) selectDefaults()
    }

    /**
     * Refills both lists in place so adapters holding them see the change; variants [A in stock, B
     * out, C out] give positions [1, 2] and variants [B, C].
     */
    private fun collectUnavailable(
        variants: List<Variant>,
    ) {
        unavailablePositions.clear()
        unavailableVariants.clear()

        variants.forEachIndexed { index, variant ->
            val unavailable = !variant.isStockAvailable()
            if (unavailable) {
                unavailablePositions.add(index)
                unavailableVariants.add(variant)
            }
        }
    }

    /**
     * Option index 0, 1 and 2 compare the value name with option1, option2 and option3; any other
     * index never matches.
     */
    private fun matchesPosition(position: Int, variant: Variant, value: OptionValue): Boolean {
        return when (position) {
            0 -> {
                variant.option1 == value.name
            }

            1 -> {
                variant.option2 == value.name
            }

            2 -> {
                variant.option3 == value.name
            }

            else -> {
                false
            }
        }
    }

    // The third option's values depend on both the first and the second selection.
    private fun refreshThirdOption(changedPosition: Int, changedValue: OptionValue) {
        // Does nothing unless the second option changed and there are at least three options.
        if (changedPosition == 1 && optionsList.size > 2) {
            val firstOptionValue = selectedValues[0]
            // The predicate reads both selections from selectedValues, not changedValue, so
            // callers store the value first; a variant qualifies only if option1 and option2 equal
            // them and option3 equals the candidate.
            optionValuesAdapters.getOrNull(changedPosition + 1)?.let { optionValuesAdapter ->
                val optionValuesToPaint =
                    AppHelper
                        .filterOptionsBySelection(
                            optionsList[changedPosition + 1].optionValues, variants,
                            listOf(
                                firstOptionValue,
                                changedValue
                            )
                        ) { optionString, variant ->
                            variant.option1 == selectedValues[0]?.name &&
                                    variant.option2 == selectedValues[1]?.name &&
                                    variant.option3 == optionString
                        }

                optionValuesAdapter.unavailableVariantPositions = unavailablePositions
                optionValuesAdapter.unavailableVariants = unavailableVariants
                optionValuesAdapter.optionValues = optionValuesToPaint.toMutableList()
                optionValuesAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * For index 0 the matcher compares option2 within the variants stored under the changed
     * value's name; for index 1 it never matches, and the third list is then rebuilt by
     * refreshThirdOption below.
     */
    private fun refreshNextOption(index: Int, changedValue: OptionValue) {
        optionValuesAdapters.getOrNull(index + 1)?.let { optionValuesAdapter ->
            val optionValuesToPaint = optionsHashMap[changedValue.name]
                ?.let {
                    AppHelper
                        .filterOptions(
                            optionsList[index + 1].optionValues, it, PositionMatcher(index)
                        )
                }

            if (index == 0) collectUnavailable(variants)
            optionValuesAdapter.unavailableVariantPositions = unavailablePositions
            optionValuesAdapter.unavailableVariants = unavailableVariants
            // A value with no entry in optionsHashMap leaves the next row with an empty list.
            optionValuesAdapter.optionValues = (optionValuesToPaint ?: emptyList()).toMutableList()
            optionValuesAdapter.notifyDataSetChanged()
        }

        // With three or more options, a first-option change re-anchors the second option: it takes
        // its first value if none was chosen, or else its stored value at its new index, and then
        // the third list is rebuilt.
        if (index == 0 && optionsList.size > 2) {
            val secondOptionValue = selectedValues[1]
            val secondOptionValuesAdapter = optionValuesAdapters.getOrNull(1)
            if (secondOptionValue == null) {
                val firstValue =
                    secondOptionValuesAdapter?.optionValues?.getOrNull(0)
                if (firstValue != null) {
                    secondOptionValuesAdapter?.selectPosition(0)
                    selectedValues[1] = firstValue
                    refreshThirdOption(1, firstValue)
                }
            } else {
                val position =
                    secondOptionValuesAdapter?.optionValues?.indexOf(secondOptionValue)
                if (position != null && position != -1) {
                    secondOptionValuesAdapter?.selectPosition(position)
                    refreshThirdOption(1, secondOptionValue)
                }
            }
        }

        // Must come after the assignment above so the list built from both selections replaces it
        // when index is 1.
        refreshThirdOption(index, changedValue)
    }

    override fun onOptionClick(optionValue: OptionValue, currentPosition: Int) {
        // Stored first, since the refresh helpers read selectedValues instead of their argument.
        selectedValues[currentPosition] = optionValue
        refreshNextOption(currentPosition, optionValue)
        // A second-option tap gives the first option a selection, defaulting to its first value,
        // and re-narrows from it, which also re-selects the second value and rebuilds the third
        // list.
        if (currentPosition == 1) {
            val firstOptionValuesAdapter = optionValuesAdapters[0]

            val selectedValueOption1 = selectedValues[0]
            if (selectedValueOption1 == null) {
                val firstValue =
                    firstOptionValuesAdapter.optionValues.firstOrNull()
                if (firstValue != null) {
                    firstOptionValuesAdapter.selectPosition(0)
                    selectedValues[0] = firstValue
                    refreshNextOption(0, firstValue)
                }
            } else {
                val position =
                    firstOptionValuesAdapter.optionValues.indexOf(selectedValueOption1)
                if (position != -1) {
                    firstOptionValuesAdapter.selectPosition(position)
                    refreshNextOption(0, selectedValueOption1)
                }
            }
            if (optionsList.size > 2) {
                optionValuesAdapters[2].notifyDataSetChanged()
            }
        }

        // Options after the clicked one lose their selection and take the first value they list,
        // shown and stored alike; one that lists none is left without a selection.
        for (i in currentPosition + 1 until optionsList.size) {
            val adapter = optionValuesAdapters[i]
            adapter.resetSelection()
            selectedValues.remove(i)
            adapter.optionValues.getOrNull(0)?.let {
                selectedValues[i] = it
                adapter.selectPosition(0)
                // Acts only when i is 1, after a first-option tap with three or more options, so
                // the third list follows the second option's new default.
                refreshThirdOption(i, it)
            }
        }
        // Fires once, after the resets, so getSelectedVariant sees the settled state.
        variantSelectedListener?.onVariantChanged()
    }


    /**
     * Needs at least one option and all adapters built; option 0 is preset to its first value,
     * then each option moves to its first value found in an in-stock variant, so Color [Red, Blue]
     * with Red/S out of stock and Blue/S in stock ends on Blue.
     */
    fun selectDefaults() {
        optionsList[0].optionValues.getOrNull(0)?.let {
            selectedValues[0] = it
            optionValuesAdapters[0].selectPosition(0)
            refreshNextOption(0, it)
        }
        // Each option selects its first value that belongs to an in-stock variant.
        optionsList.forEachIndexed { index, option ->
            val optionValuesAdapter = optionValuesAdapters[index]

            val initialSelection =
                if (variants.isNotEmpty()) {
                    // Reads the list the previous iteration may have narrowed, but checks stock
                    // across all variants, not only those matching earlier choices.
                    optionValuesAdapter.optionValues.firstOrNull {
                        variants.any { variant ->
                            matchesPosition(
                                index,
                                variant,
                                it
                            ) && variant.isStockAvailable
                        }
                    }
                } else {
                    null
                }

            if (initialSelection != null) {
                val position = optionValuesAdapter.optionValues.indexOf(initialSelection)
                optionValuesAdapter.selectPosition(position)
                selectedValues[index] = initialSelection
                refreshNextOption(index, initialSelection)
            }
        }

        variantSelectedListener?.onVariantChanged()
    }

    /**
     * Filters by every stored selection, skipping unselected options, and returns the first
     * survivor: selections Red and M over [Red/S, Red/M, Blue/M] give Red/M, no selections give
     * the first variant, and no match gives null.
     */
    fun getSelectedVariant(): Variant? {
        var filteredVariants = variants.toMutableList()

        optionsList.forEachIndexed { index, option ->
            val selectedOptionValue = selectedValues[index]

            selectedOptionValue?.let {
                filteredVariants = filteredVariants.filter { variant ->
                    matchesPosition(index, variant, it)
                }.toMutableList()
            }
        }

        return filteredVariants.firstOrNull()
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setVariantSelectedListener(listener: VariantSelectedListener) {
        this.variantSelectedListener = listener
    }

    /**
     * The callback carries no data; the current choice is read through getSelectedVariant.
     */
    interface VariantSelectedListener {
        fun onVariantChanged()
    }
}
