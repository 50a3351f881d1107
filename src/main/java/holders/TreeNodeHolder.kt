package holders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.common.ColorValidator
import com.qualaro.widget.other.FontTextView
import com.unnamed.b.atv.model.TreeNode
import utils.ViewUtils

/** A branch of the category tree: its name, with "+" or "-" as it opens and closes. */
open class TreeNodeHolder(context: Context) : TreeNode.BaseNodeViewHolder<TreeNodeHolder.Config>(context) {
    /** How a node shows: font size (sp) and type ("bold"), text colour, row height and left padding (dp); -1 or "" keep the default. */
    open class Config(val name: String?, val imageUrl: String?) {
        var fontSize = -1
        var fontType = ""
        var textColor = ""
        var itemHeight = -1
        var leftPadding = 0
    }

    /**
     * Set only in createNodeView. toggle writes to it, so it must not run earlier.
     */
    protected lateinit var label: FontTextView

    override fun createNodeView(node: TreeNode, value: Config): View {
        label = FontTextView(context).apply {
            text = value.name
            gravity = Gravity.CENTER_VERTICAL
            if (value.fontSize > 0) textSize = value.fontSize.toFloat()
            // Keeps the current typeface and only adds bold.
            if (value.fontType == "bold") setTypeface(typeface, Typeface.BOLD)
            // An empty or invalid colour keeps the theme's text colour.
            if (ColorValidator.isValidColor(value.textColor)) setTextColor(Color.parseColor(value.textColor))
            // Left padding grows by 16 dp per level after the first: with leftPadding 0, level 1
            // gets 0 dp and level 3 gets 32 dp. Right padding is always 16 dp.
            setPadding(ViewUtils.dpToPx(value.leftPadding + 16 * (node.level - 1)), 0, ViewUtils.dpToPx(16), 0)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(if (value.itemHeight > 0) value.itemHeight else 48))
        }
        // Writes the closed label, such as "Shoes  +", before the view is returned.
        toggle(false)
        return label
    }

    override fun toggle(active: Boolean) {
        label.text = "${(mNode.value as Config).name}  ${if (active) "-" else "+"}"
    }
}
