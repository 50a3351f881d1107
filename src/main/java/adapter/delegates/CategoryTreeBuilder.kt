/*
 * Turns a list of category items into an expandable tree view by recursing through each item's
 * children. Items with children become expandable branch nodes, and items without children become
 * leaves that navigate when clicked. Styling values read from the JSON config go into every node's
 * holder config. The builder's expanded-node list is shared by the click listeners of every branch
 * in the tree it builds, so each tree needs its own builder.
 */
package adapter.delegates

import android.app.Activity
import android.content.Context
import co.tapcart.app.id_LQlxpVYk5f.R
import com.unnamed.b.atv.view.AndroidTreeView
import com.qualaro.model.CategoryItem
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.errorReporter
import com.unnamed.b.atv.model.TreeNode
import holders.LeafNodeHolder
import holders.TreeNodeHolder
import utils.NavigationUtils
import org.json.JSONObject

/**
 * Builds nested Category Tree widget.
 */
class CategoryTreeBuilder {

    /**
     * Branch nodes recorded as opened, in click order; the last entry counts as the most recently
     * opened branch when a deeper node is opened.
     */
    private var expandedNodeList = arrayListOf<TreeNode>()

    /**
     * Always returns a view. If building throws, the exception is logged and the caller gets
     * either the bare rootless view or a partly filled tree, depending on which step failed.
     */
    fun buildTree(context: Context, categories: List<CategoryItem>, config: JSONObject): AndroidTreeView {
        var mTreeView = AndroidTreeView(context)
        try {
            val treeNode = TreeNode.root()
            mTreeView = AndroidTreeView(context, treeNode)
            mTreeView.setDefaultAnimation(true)
            mTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
            addNodes(mTreeView, context, treeNode, categories, context, config)
        } catch (e: Exception) {
            errorReporter.logException(e, false)
            e.printStackTrace()
        }
        return mTreeView
    }

    /**
     * Depth-first recursion. Here mContext and context are the same context passed from buildTree,
     * and leaf clicks cast mContext to Activity, so it must be one.
     */
    private fun addNodes(tView: AndroidTreeView, mContext: Context, parent: TreeNode, entityList: List<CategoryItem>, context: Context, addOnConfig: JSONObject) {
        var fontSize = -1
        var fontType = ""
        var textHexColor = ""
        var itemHeight = -1
        var childItemHeight = -1
        var leftPadding = 0

        // Reads stop at the first value of the wrong type, because getInt throws on a non-numeric
        // string; later keys then keep their defaults. For example, fontSize "big" leaves all six
        // at their defaults.
        try {
            fontSize = if (addOnConfig.has("fontSize")) addOnConfig.getInt("fontSize") else -1
            fontType = if (addOnConfig.has("fontType")) addOnConfig.getString("fontType") else ""
            textHexColor = if (addOnConfig.has("textColor")) addOnConfig.getString("textColor") else ""
            itemHeight = if (addOnConfig.has("item_height")) addOnConfig.getInt("item_height") else -1
            leftPadding = if (addOnConfig.has("left_padding")) addOnConfig.getInt("left_padding") else 0
            childItemHeight = if (addOnConfig.has("child_item_height")) addOnConfig.getInt("child_item_height") else -1
        } catch (e: Exception) {
            e.printStackTrace()
            errorReporter.logException(e, false)
        }

        for (k in entityList.indices) {
            val entity = entityList[k]
            // A non-empty childArray makes a branch node; an empty one makes a leaf.
            if (entity.childArray.size > 0) {
                val nodeViewHolderConfig = TreeNodeHolder.Config(entity.name, entity.imageUrl).apply {
                    this.fontSize = fontSize
                    this.fontType = fontType
                    textColor = textHexColor
                    this.itemHeight = itemHeight
                    this.leftPadding = leftPadding
                }
                val treeNode = TreeNode(nodeViewHolderConfig).setViewHolder(TreeNodeHolder(context))
                val childList = entity.childArray
                // Children are built and added before this branch gets its listener and is
                // attached, and they use the same config.
                addNodes(tView, mContext, treeNode, childList, context, addOnConfig)
                // If the node is already expanded, it is dropped from the list; otherwise the list
                // is trimmed and the node is recorded.
                treeNode.setClickListener { node, _ ->
                    if (node.isExpanded) {
                        if (expandedNodeList.contains(node)) {
                            expandedNodeList.remove(node)
                        }
                    } else {
                        // Keep a single open branch: collapse top-level nodes, or the last expanded node unless it is this node's parent
                        if (expandedNodeList.size > 0) {
                            // Opening a top-level node collapses every open top-level node and
                            // clears the whole list. For example, [A, A.b] then opening C
                            // collapses A and leaves [C].
                            if (node.level == 1) {
                                for (n in expandedNodeList) {
                                    if (n.level == 1) {
                                        tView.collapseNode(n)
                                    }
                                }
                                expandedNodeList.clear()
                            } else {
                                // For a deeper node, the last opened branch is collapsed unless it
                                // is this node's parent. For example, with [A, A.b], opening A.c
                                // gives [A, A.c], but opening A.b.x gives [A, A.b, A.b.x].
                                val lastNode = expandedNodeList[expandedNodeList.size - 1]
                                if (node.parent != null && node.parent !== lastNode) {
                                    tView.collapseNode(lastNode)
                                    expandedNodeList.remove(lastNode)
                                }
                            }
                        }
                        expandedNodeList.add(node)
                    }
                }
                parent.addChild(treeNode)
            } else {
                //add leaf node
                val nodeHolderConfig = LeafNodeHolder.Config(entity.name, entity.imageUrl).apply {
                    this.fontSize = fontSize
                    this.fontType = fontType
                    textColor = textHexColor
                    this.itemHeight = itemHeight
                    // Leaves use child_item_height only when it is positive; otherwise they use
                    // item_height. For example, item_height 48 with child_item_height 0 gives 48.
                    if (childItemHeight > 0) {
                        this.itemHeight = childItemHeight
                    }
                    this.leftPadding = leftPadding
                }
                val treeNode = TreeNode(nodeHolderConfig).setViewHolder(LeafNodeHolder(context))
                parent.addChild(treeNode)
                treeNode.setClickListener { _, _ ->
                    tView.collapseAll()
                    // The navigation target copies the item's fields, and "Category Tree" is
                    // passed as the source label.
                    val targetObject = DynamicObject().apply {
                        name = entity.name
                        type = entity.type
                        value = entity.value
                        imageUrl = entity.imageUrl
                    }
                    NavigationUtils.navigate(mContext as Activity, mContext, targetObject, "Category Tree")
                }
            }
        }
    }
}
