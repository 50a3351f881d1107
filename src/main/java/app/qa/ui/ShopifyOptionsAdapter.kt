/*
 * Shows option values as selectable rows and marks the one at selectedPosition. Each bind sets the
 * row's label and styles it. The row at selectedPosition gets a black background, white text and a
 * done icon; every other row gets a light grey background, dark text and a round silver icon. A
 * tap passes the row's position and option name to onOptionSelected. Nothing in this class changes
 * selectedPosition after construction, so a tap does not move the highlight by itself.
 */
package app.qa.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.model.OptionValue
import com.qualaro.robin.kotlin.customWidget.CustomTextView

class ShopifyOptionsAdapter(
    private var options: List<OptionValue>,
    private var selectedPosition: Int,
    private var context: Context,
    private var onOptionSelected: (Int, String) -> Unit
) : RecyclerView.Adapter<ShopifyOptionsAdapter.ShopifyOptionViewHolder>() {

    override fun onBindViewHolder(holder: ShopifyOptionViewHolder, position: Int) {

        // Any exception while binding, such as an out-of-range position or a missing resource, is
        // caught and its stack trace printed. The row then stays partly bound instead of crashing
        // the list.
        try {

            holder.label.text = options[position].name

            if(selectedPosition == position){
                holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                holder.label.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_done))
            }else{
                holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.very_light_grey))
                holder.label.setTextColor(ContextCompat.getColor(context, R.color.font_color_dark))
                holder.checkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_silver_round))
            }


            holder.container.setOnClickListener {
                // The position and the lookup are those of the bind that set this listener.
                onOptionSelected.invoke(position, options[position].name)
            }

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopifyOptionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_product_detail_shopify_options, parent, false)
        return ShopifyOptionViewHolder(v)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    class ShopifyOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val label : CustomTextView = itemView.findViewById(R.id.optionName)
        val checkIcon : AppCompatImageView = itemView.findViewById(R.id.optionIcon)
        val container : LinearLayout = itemView.findViewById(R.id.optionContainer)
    }
}
