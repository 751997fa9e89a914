// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
// Shows a tree of BaseNodes as a flat list: each node is followed by its child nodes (and theirs).
// Each item type is drawn by its BaseNodeProvider; the subclass tells a node's type.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseNodeAdapter @JvmOverloads constructor(
    nodeList: MutableList<BaseNode>? = null
) : BaseQuickAdapter<BaseNode, BaseViewHolder>(0, null) {

    private val providers = SparseArray<BaseNodeProvider>()

    init {
        if (!nodeList.isNullOrEmpty()) mData.addAll(flatten(nodeList))
    }

    /** The item type of the node at position of the (flat) data. */
    protected abstract fun getItemType(data: List<BaseNode>, position: Int): Int

    fun addNodeProvider(provider: BaseNodeProvider) {
        provider.adapter = this
        providers.put(provider.itemViewType, provider)
    }

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = providers.get(viewType) ?: throw IllegalStateException("ViewType: $viewType no such provider found")
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(provider.layoutId, parent, false))
        provider.onViewHolderCreated(holder, viewType)
        return holder
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        val provider = providers.get(viewType) ?: return
        fun position(): Int {
            val p = viewHolder.bindingAdapterPosition
            return if (p == RecyclerView.NO_POSITION) p else p - headerLayoutCount
        }
        if (getOnItemClickListener() == null) {
            viewHolder.itemView.setOnClickListener { v ->
                val p = position()
                if (p >= 0) provider.onClick(viewHolder, v, data[p], p)
            }
        }
        if (getOnItemLongClickListener() == null) {
            viewHolder.itemView.setOnLongClickListener { v ->
                val p = position()
                p >= 0 && provider.onLongClick(viewHolder, v, data[p], p)
            }
        }
        if (getOnItemChildClickListener() == null) {
            for (id in provider.getChildClickViewIds()) {
                viewHolder.itemView.findViewById<android.view.View>(id)?.let { child ->
                    if (!child.isClickable) child.isClickable = true
                    child.setOnClickListener { v ->
                        val p = position()
                        if (p >= 0) provider.onChildClick(viewHolder, v, data[p], p)
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        providers.get(holder.itemViewType)?.convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        providers.get(holder.itemViewType)?.convert(holder, item, payloads)
    }

    override fun setList(list: Collection<BaseNode>?) = super.setList(flatten(list.orEmpty()))

    override fun setNewInstance(list: MutableList<BaseNode>?) = super.setNewInstance(flatten(list.orEmpty()))

    override fun addData(data: BaseNode) = addData(listOf(data))

    override fun addData(newData: Collection<BaseNode>) = super.addData(flatten(newData))

    override fun addData(position: Int, newData: Collection<BaseNode>) = super.addData(position, flatten(newData))

    /** Index in the data of the node that has this one among its children, or -1. */
    fun findParentNode(node: BaseNode): Int {
        val index = data.indexOf(node)
        if (index <= 0) return -1
        for (i in index - 1 downTo 0) {
            if (data[i].childNode?.contains(node) == true) return i
        }
        return -1
    }

    /** Adds data as the last child of parentNode and shows it (and its children) under it. */
    fun nodeAddData(parentNode: BaseNode, data: BaseNode) {
        val children = parentNode.childNode ?: return
        nodeAddData(parentNode, children.size, data)
    }

    /** Adds data as child number childIndex of parentNode and shows it (and its children) there. */
    fun nodeAddData(parentNode: BaseNode, childIndex: Int, data: BaseNode) {
        val children = parentNode.childNode ?: return
        val parentIndex = this.data.indexOf(parentNode)
        children.add(childIndex, data)
        if (parentIndex < 0) return
        // The new child goes after the rows of the children before it.
        var at = parentIndex + 1
        for (i in 0 until childIndex) {
            at += 1 + flatten(children[i].childNode.orEmpty()).size
        }
        addData(at, listOf(data))
    }

    private fun flatten(nodes: Collection<BaseNode>): MutableList<BaseNode> {
        val out = ArrayList<BaseNode>()
        for (node in nodes) {
            out.add(node)
            node.childNode?.let { out.addAll(flatten(it)) }
        }
        return out
    }
}
