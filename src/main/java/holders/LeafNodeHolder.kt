package holders

import android.content.Context
import com.unnamed.b.atv.model.TreeNode

/** A leaf of the category tree: its name alone. */
class LeafNodeHolder(context: Context) : TreeNodeHolder(context) {
    class Config(name: String?, imageUrl: String?) : TreeNodeHolder.Config(name, imageUrl)

    override fun toggle(active: Boolean) {
        /**
         * A leaf has nothing to open, so its label shows the name with no "+" or "-".
         */
        label.text = (mNode.value as TreeNodeHolder.Config).name
    }
}
