package app.options

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOptionBinding
import app.common.AppHelper
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.Option
import com.qualaro.model.OptionValue
import com.qualaro.model.Variant

/**
 * Adapter for one option's values in a variant picker, showing each value as a rounded chip.
 * Tapping a value first notifies the click listener, then records the value's name in the widget's
 * shared selectedOptionList at this option's index and rebinds every row. Binding highlights the
 * selected row and can strike through values whose variants are all unavailable.
 */
class OptionValuesAdapter(
    private val context: Context,
    var optionValues: List<OptionValue>,
    private val variants: List<Variant>,
    private val options: List<Option>,
    optionListPosition: Int,
    initialSelectedPosition: Int,
    var unavailableVariantPositions: List<Int>,
    var unavailableVariants: List<Variant>,
    private val optionsHashMap: HashMap<String, List<Variant>>,
    private val optionsWidget: VariantPickerView
) : RecyclerView.Adapter<OptionValuesAdapter.OptionViewHolder>() {

    private var clickListener: OnOptionClickListener? = null
    private var onSelectedListener: ((OptionValue, Int) -> Unit)? = null
    private val optionPosition: Int = optionListPosition
    /**
     * -1 means no row is highlighted; any index outside optionValues also highlights nothing.
     */
    private var selectedPosition: Int = initialSelectedPosition
    private val listPosition: Int = optionListPosition

    /**
     * Clears only the highlight; the widget's selectedOptionList keeps the name last written for
     * this option.
     */
    fun resetSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Each bind sets the plain name again, which removes any strikethrough span left on a recycled
     * view before the style is worked out afresh.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = optionValues[position]

        holder.binding.apply {
            tvOptionValue.text = item.name
            tvOptionValue.isSelected = selectedPosition == position && optionPosition == listPosition
            // Must run after the text is set, because the unavailable style replaces the text with
            // a struck-through copy.
            bindOptionStyle(holder, item, position, tvOptionValue.isSelected)
            tvOptionValue.setOnClickListener { onItemClicked(item, position, it) }
        }
    }


    /**
     * Builds a new background drawable on every bind, so no stroke or fill carries over between
     * recycled rows.
     */
    private fun bindOptionStyle(holder: OptionViewHolder, item: OptionValue, position: Int, isSelected: Boolean) {
        val drawable = GradientDrawable().apply {
            setStroke(AppHelper.helpers.dpToPx(0), Color.BLACK)
            // CIRCLE chips get a 20dp corner radius and every other shape gets 6dp.
            cornerRadius = if (item.optionShape == "CIRCLE") {
                AppHelper.helpers.dpToPx(20).toFloat()
            } else {
                AppHelper.helpers.dpToPx(6).toFloat()
            }
        }

        if (isSelected) {
            // With no configured option colour, the selected fill falls back to the buy button
            // colour resource.
            if (AppConstants.OPTION_VALUE_COLOR.isNullOrEmpty()) {
                drawable.apply {
                    setColor(ContextCompat.getColor(context, R.color.buy_button_color))
                }
            } else {
                drawable.apply {
                    setStroke(AppHelper.helpers.dpToPx(1), Color.parseColor(AppConstants.OPTION_VALUE_COLOR))
                    // Drop the alpha digits and force the colour fully opaque
                    val backGroundColor = Integer.toHexString(Color.parseColor(AppConstants.OPTION_VALUE_COLOR)).substring(2)
                    setColor(Color.parseColor("#ff${backGroundColor}"))
                }
            }
            holder.binding.tvOptionValue.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            drawable.apply {
                setStroke(AppHelper.helpers.dpToPx(1), ContextCompat.getColor(context, R.color.gray_text_extra_light))
                setColor(ContextCompat.getColor(context, R.color.white))
            }
            holder.binding.tvOptionValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            // The default typeface is set only for unselected rows.
            holder.binding.tvOptionValue.typeface = AppConstants.TYPEFACE_DEFAULT
        }

        // A size of zero or less leaves the TextView's current text size in place.
        if (item.optionFontSize > 0)
            holder.binding.tvOptionValue.textSize =
                item.optionFontSize.toFloat()

        // Runs before the background is assigned, so the grey fill and zero-width stroke it may
        // set are what the chip shows.
        if (AppConfig.fadeOutOfStockOptions && unavailableVariants.isNotEmpty()) {
            updateUnavailableState(holder, item.name, drawable)
        }

        holder.binding.optionContainer.background = drawable
    }


    // Strikes the value through when the variants it leads to are all unavailable
    private fun updateUnavailableState(holder: OptionViewHolder, item: String, drawable: GradientDrawable) {
        // For the last option, this value is written into the shared selection and the selections
        // are joined into a title. For example, ["Red", "M"] at index 1 with item "L" gives "Red /
        // L", which is compared with each unavailable variant title after trimming.
        if (optionPosition + 1 == options.size && unavailableVariants.any { it.variantTitle.contains(item) }) {
            val selectedOption = optionsWidget.selectedOptionList
            selectedOption[optionPosition] = item

            var text = ""
            selectedOption.forEachIndexed { index, element ->
                text = if (index < selectedOption.size - 1) "$text$element / "
                else "$text$element"
            }

            if (unavailableVariants.any { unavailableVariant ->
                    unavailableVariant.variantTitle.trim() == text.trim()
                }) {
                applyUnavailableStyle(item, holder.binding.tvOptionValue, drawable)
            }
        }

        // For earlier options, the list holds the unavailable variants whose option at this index
        // equals the value. If there are none, it holds the out-of-stock entries stored under the
        // value's name in optionsHashMap.
        if (optionPosition + 1 < options.size) {
            val optionValueList =
                unavailableVariants.filter { variant -> isVariantMatch(variant, item) }.takeIf { it.isNotEmpty() }
                    ?: optionsHashMap[item].takeIf { optionsHashMap.containsKey(item) }?.filter { !it.isStockAvailable }
                    ?: emptyList()

            // The expected count covers at most the next two options. For example, at index 0 with
            // 3 sizes then 2 materials, it is 3 × 2 = 6, and the value is struck through only when
            // exactly 6 entries match.
            val optionValuesFinalSize =
                if (optionPosition + 2 < options.size) options[optionPosition + 1].optionValues.size * options[optionPosition + 2].optionValues.size
                else options[optionPosition + 1].optionValues.size

            if (optionValueList.size == optionValuesFinalSize) {
                applyUnavailableStyle(item, holder.binding.tvOptionValue, drawable)
            }
        }
    }

    /**
     * The span covers the whole name, and the zero-width stroke replaces any border set earlier.
     */
    private fun applyUnavailableStyle(item: String, textView: TextView, drawable: GradientDrawable) {
        val strikethroughSpan = StrikethroughSpan()
        val spannableString = SpannableString(item).apply {
            setSpan(strikethroughSpan, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        textView.text = spannableString
        textView.setTextColor(ContextCompat.getColor(context, R.color.black))
        drawable.setColor(ContextCompat.getColor(context, R.color.light_grey))
        drawable.setStroke(AppHelper.helpers.dpToPx(0), Color.BLACK)
    }

    /**
     * Index 0, 1 or 2 compares option1, option2 or option3. Any other index never matches, so only
     * the optionsHashMap path can apply.
     */
    private fun isVariantMatch(variant: Variant, item: String): Boolean {
        return when (optionPosition) {
            0 -> variant.option1 == item
            1 -> variant.option2 == item
            2 -> variant.option3 == item
            else -> false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            ItemOptionBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    /**
     * position must be a valid index into optionValues. The shared list is updated before the
     * rebind, so the last option's title check sees this choice.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        optionsWidget.selectedOptionList[optionPosition] = optionValues[position].name
        notifyDataSetChanged()
    }

    /**
     * The listener gets this option's index within the picker, not the tapped row's position, and
     * it runs before the selection changes.
     */
    private fun onItemClicked(item: OptionValue, position: Int, view: View?) {
        if (clickListener != null) {
            clickListener?.onOptionClick(item, optionPosition)
        }
        selectPosition(position)
    }

    override fun getItemCount(): Int {
        return optionValues.size
    }

    fun setClickListener(mListener: OnOptionClickListener?) {
        clickListener = mListener
    }

    fun setOnSelectedListener(listener: (OptionValue, Int) -> Unit) {
        onSelectedListener = listener
    }


    /**
     * Implemented by callers that react to a value being tapped in a given option.
     */
    interface OnOptionClickListener {
        fun onOptionClick(item: OptionValue, currentPosition: Int)
    }

    class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
