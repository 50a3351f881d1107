package adapter.delegates

import android.app.Activity
import android.content.Context
import co.tapcart.app.id_LQlxpVYk5f.R
import com.unnamed.b.atv.view.AndroidTreeView
import com.qualaro.model.CategoryItem
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.errorReporter
import helpers.NavigationUtils
import holders.LeafNodeHolder
import holders.TreeNodeHolder
import l6.a_2
import org.json.JSONObject

/**
 * Builds nested Category Tree widget.
 */
class CategoryTreeBuilder {

    /**
     * This holds the branches that are currently expanded, in the order they were opened. It lives
     * for the whole builder, so one builder per tree.
     */
    private var expandedNodeList = arrayListOf<a_2>()

    fun buildTree(context: Context, categories: List<CategoryItem>, config: JSONObject): AndroidTreeView {
        // A plain view is made first so a failure below still returns a usable, empty view instead
        // of throwing.
        var mTreeView = AndroidTreeView(context)
        try {
            val treeNode = a_2.k()
            mTreeView = AndroidTreeView(context, treeNode)
            // Both settings are applied before nodes are added, so every node is built with them.
            mTreeView.o(true)
            mTreeView.p(R.style.TreeNodeStyleCustom)
            addNodes(mTreeView, context, treeNode, categories, context, config)
        } catch (e: Exception) {
            errorReporter.report(e, false)
            e.printStackTrace()
        }
        return mTreeView
    }

    private fun addNodes(tView: AndroidTreeView, mContext: Context, parent: a_2, entityList: List<CategoryItem>, context: Context, addOnConfig: JSONObject) {
        var fontSize = -1
        var fontType = ""
        var textHexColor = ""
        var itemHeight = -1
        var childItemHeight = -1
        var leftPadding = 0

        try {
            // The defaults -1 and "" mean the setting is unset. If one key has the wrong type,
            // that key and the keys after it keep their defaults.
            fontSize = if (addOnConfig.has("fontSize")) addOnConfig.getInt("fontSize") else -1
            fontType = if (addOnConfig.has("fontType")) addOnConfig.getString("fontType") else ""
            textHexColor = if (addOnConfig.has("textColor")) addOnConfig.getString("textColor") else ""
            itemHeight = if (addOnConfig.has("item_height")) addOnConfig.getInt("item_height") else -1
            leftPadding = if (addOnConfig.has("left_padding")) addOnConfig.getInt("left_padding") else 0
            childItemHeight = if (addOnConfig.has("child_item_height")) addOnConfig.getInt("child_item_height") else -1
        } catch (e: Exception) {
            e.printStackTrace()
            errorReporter.report(e, false)
        }

        for (k in entityList.indices) {
            val entity = entityList[k]
            // An entity with children becomes an expandable branch, and an entity with none
            // becomes a navigable leaf.
            if (entity.childArray.size > 0) {
                val nodeViewHolderConfig = TreeNodeHolder.Config(entity.name, entity.imageUrl).apply {
                    this.fontSize = fontSize
                    this.fontType = fontType
                    textColor = textHexColor
                    this.itemHeight = itemHeight
                    this.leftPadding = leftPadding
                }
                val treeNode = a_2(nodeViewHolderConfig).o(TreeNodeHolder(context))
                val childList = entity.childArray
                // Recurses with the same config, so every depth shares the same styling. Only
                // leaves use child_item_height.
                addNodes(tView, mContext, treeNode, childList, context, addOnConfig)
                treeNode.l { node, _ ->
                    if (node.j()) {
                        if (expandedNodeList.contains(node)) {
                            expandedNodeList.remove(node)
                        }
                    } else {
                        // Keep a single open branch: collapse top-level nodes, or the last expanded node unless it is this node's parent
                        if (expandedNodeList.size > 0) {
                            // Opening a top-level node collapses every expanded top-level node,
                            // and their descendants go with them.
                            if (node.e() == 1) {
                                for (n in expandedNodeList) {
                                    if (n.e() == 1) {
                                        tView.i(n)
                                    }
                                }
                                expandedNodeList.clear()
                            } else {
                                val lastNode = expandedNodeList[expandedNodeList.size - 1]
                                // Opening a nested node collapses the most recent branch unless
                                // that branch is its own parent, which keeps the open path intact.
                                if (node.g() != null && node.g() !== lastNode) {
                                    tView.g(lastNode)
                                    expandedNodeList.remove(lastNode)
                                }
                            }
                        }
                        expandedNodeList.add(node)
                    }
                }
                parent.a(treeNode)
            } else {
                //add leaf node
                val nodeHolderConfig = LeafNodeHolder.Config(entity.name, entity.imageUrl).apply {
                    this.fontSize = fontSize
                    this.fontType = fontType
                    textColor = textHexColor
                    this.itemHeight = itemHeight
                    // Leaves use child_item_height only when it is positive. Otherwise they fall
                    // back to item_height.
                    if (childItemHeight > 0) {
                        this.itemHeight = childItemHeight
                    }
                    this.leftPadding = leftPadding
                }
                val treeNode = a_2(nodeHolderConfig).o(LeafNodeHolder(context))
                parent.a(treeNode)
                treeNode.l { _, _ ->
                    tView.f()
                    val targetObject = DynamicObject().apply {
                        name = entity.name
                        type = entity.type
                        value = entity.value
                        imageUrl = entity.imageUrl
                    }
                    // This cast assumes the context passed in is an Activity. Any other context
                    // throws ClassCastException here.
                    NavigationUtils.navigate(mContext as Activity, mContext, targetObject, "Category Tree")
                }
            }
        }
    }
}
