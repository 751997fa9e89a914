// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
// The adapter: rows of one layout (or of a subclass's view types) bound by convert(); one optional
// header row holding the added header views (and a footer row likewise); an empty view shown in
// place of the rows when there is no data; item, child-view and long clicks reported with the
// position in the data. From 2.x it also keeps mContext and mData, the listener types nested here,
// a load-more row (setOnLoadMoreListener, loadMoreComplete/End/Fail) and expand/collapse of
// AbstractExpandableItem rows.
package com.chad.library.adapter.base

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * Maps adapter positions onto one optional header row, the data rows, one optional footer row and
 * the 2.x load-more row; while the data is empty and the empty layout holds a view, it maps them
 * onto a single empty-view row instead. Every path from a position to the data subtracts
 * headerLayoutCount. Data rows come from onCreateDefViewHolder, which by default inflates
 * layoutResId and uses reflection to build the holder class named in the subclass's type
 * arguments. Click listeners are wired when a holder is created, so a listener first set after a
 * row exists never reaches that row. Binding the load-more row posts one request and moves the
 * mLoading and mLoadMoreStatus state along. loadMoreComplete, loadMoreEnd and loadMoreFail move
 * that state on from there, and setNewInstance and setList reset it.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    /** 2.x: an adapter of several view types passes its data only. */
    constructor(data: MutableList<T>?) : this(0, data)

    /** 2.x name of the data, the same list as [data]. */
    @JvmField
    protected var mData: MutableList<T> = data ?: arrayListOf()

    /** 2.x: the context of the list, known once the adapter makes its first row or is attached. */
    protected lateinit var mContext: Context

    val data: MutableList<T>
        get() = mData

    // 2.x listener types; each is also its 3.x counterpart, so either is taken by the setters.
    interface OnItemClickListener : com.chad.library.adapter.base.listener.OnItemClickListener
    interface OnItemChildClickListener : com.chad.library.adapter.base.listener.OnItemChildClickListener
    interface OnItemLongClickListener : com.chad.library.adapter.base.listener.OnItemLongClickListener

    /** 2.x: asked for the next page when the load-more row comes into view. */
    fun interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }

    private var mHeaderLayout: LinearLayout? = null
    private var mFooterLayout: LinearLayout? = null
    private var mEmptyLayout: FrameLayout? = null
    private var recyclerViewOrNull: RecyclerView? = null
    private var mOnItemClickListener: com.chad.library.adapter.base.listener.OnItemClickListener? = null
    private var mOnItemChildClickListener: com.chad.library.adapter.base.listener.OnItemChildClickListener? = null
    private var mOnItemLongClickListener: com.chad.library.adapter.base.listener.OnItemLongClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()

    val recyclerView: RecyclerView
        get() = recyclerViewOrNull ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")

    val context: Context
        get() = recyclerView.context

    // ---- the rows

    protected abstract fun convert(holder: VH, item: T)

    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    protected open fun getDefItemCount(): Int = mData.size

    protected open fun getDefItemViewType(position: Int): Int = 0

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    /** Called for each new row holder, after its click listeners are set. */
    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected open fun isFixedViewType(type: Int): Boolean =
        type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW

    private fun showsEmptyView(): Boolean = mEmptyLayout?.childCount ?: 0 > 0 && mData.isEmpty()

    override fun getItemCount(): Int {
        if (showsEmptyView()) return 1
        return headerLayoutCount + getDefItemCount() + footerLayoutCount + loadMoreCount()
    }

    override fun getItemViewType(position: Int): Int {
        if (showsEmptyView()) return EMPTY_VIEW
        val header = headerLayoutCount
        if (position < header) return HEADER_VIEW
        val inData = position - header
        val count = getDefItemCount()
        return when {
            inData < count -> getDefItemViewType(inData)
            inData - count < footerLayoutCount -> FOOTER_VIEW
            else -> LOAD_MORE_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        mContext = parent.context
        val holder = when (viewType) {
            HEADER_VIEW -> createBaseViewHolder(detached(mHeaderLayout!!))
            FOOTER_VIEW -> createBaseViewHolder(detached(mFooterLayout!!))
            EMPTY_VIEW -> createBaseViewHolder(detached(mEmptyLayout!!))
            LOAD_MORE_VIEW -> createBaseViewHolder(LoadMoreView(parent.context))
            else -> onCreateDefViewHolder(parent, viewType).also {
                bindViewClickListener(it, viewType)
                onItemViewHolderCreated(it, viewType)
            }
        }
        if (holder is com.chad.library.adapter.base.BaseViewHolder) holder.adapter = this
        return holder
    }

    private fun detached(view: View): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> bindLoadMore(holder.itemView as LoadMoreView)
            HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW -> {}
            else -> convert(holder, getItem(position - headerLayoutCount))
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> bindLoadMore(holder.itemView as LoadMoreView)
            HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW -> {}
            else -> convert(holder, getItem(position - headerLayoutCount), payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
        mContext = recyclerView.context
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val inner = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (isFixedViewType(getItemViewType(position))) manager.spanCount else inner.getSpanSize(position)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (isFixedViewType(holder.itemViewType)) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    // ---- holders

    protected open fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** A holder of the class the subclass names as VH (found from its type arguments). */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        val type = holderClass()
        if (type != null) {
            try {
                if (type.isMemberClass && !Modifier.isStatic(type.modifiers)) {
                    val outer = type.enclosingClass
                    if (outer != null && outer.isInstance(this)) {
                        val constructor = type.getDeclaredConstructor(outer, View::class.java)
                        constructor.isAccessible = true
                        return constructor.newInstance(this, view) as VH
                    }
                } else {
                    val constructor = type.getDeclaredConstructor(View::class.java)
                    constructor.isAccessible = true
                    return constructor.newInstance(view) as VH
                }
            } catch (e: ReflectiveOperationException) {
                // This stub throws when reflection fails, unlike the library's 3.x adapter, which
                // logs the failure and falls back to a plain BaseViewHolder.
                throw IllegalStateException("Cannot make a ${type.name} for ${javaClass.name}", e)
            }
        }
        return BaseViewHolder(view) as VH
    }

    private fun holderClass(): Class<*>? {
        var c: Class<*>? = javaClass
        while (c != null && c != BaseQuickAdapter::class.java) {
            val superType = c.genericSuperclass
            if (superType is ParameterizedType) {
                for (argument in superType.actualTypeArguments) {
                    val raw = (argument as? Class<*>) ?: ((argument as? ParameterizedType)?.rawType as? Class<*>)
                    if (raw != null && BaseViewHolder::class.java.isAssignableFrom(raw)) return raw
                }
            }
            c = c.superclass
        }
        return null
    }

    // ---- clicks

    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        mOnItemClickListener?.let {
            viewHolder.itemView.setOnClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) setOnItemClick(v, position - headerLayoutCount)
            }
        }
        mOnItemLongClickListener?.let {
            viewHolder.itemView.setOnLongClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                position != RecyclerView.NO_POSITION && setOnItemLongClick(v, position - headerLayoutCount)
            }
        }
        for (id in childClickViewIds) {
            viewHolder.itemView.findViewById<View>(id)?.let { child ->
                if (!child.isClickable) child.isClickable = true
                child.setOnClickListener { v ->
                    val position = viewHolder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) setOnItemChildClick(v, position - headerLayoutCount)
                }
            }
        }
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    protected open fun setOnItemLongClick(v: View, position: Int): Boolean =
        mOnItemLongClickListener?.onItemLongClick(this, v, position) ?: false

    protected open fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this, v, position)
    }

    internal fun dispatchChildClick(v: View, position: Int) = setOnItemChildClick(v, position)

    fun setOnItemClickListener(listener: com.chad.library.adapter.base.listener.OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun getOnItemClickListener(): com.chad.library.adapter.base.listener.OnItemClickListener? = mOnItemClickListener

    fun setOnItemChildClickListener(listener: com.chad.library.adapter.base.listener.OnItemChildClickListener?) {
        mOnItemChildClickListener = listener
    }

    fun getOnItemChildClickListener(): com.chad.library.adapter.base.listener.OnItemChildClickListener? =
        mOnItemChildClickListener

    fun setOnItemLongClickListener(listener: com.chad.library.adapter.base.listener.OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun getOnItemLongClickListener(): com.chad.library.adapter.base.listener.OnItemLongClickListener? =
        mOnItemLongClickListener

    /** Clicks on these views of every row go to the child click listener. */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = childClickViewIds

    // ---- data

    open fun getItem(position: Int): T = mData[position]

    open fun getItemOrNull(position: Int): T? = mData.getOrNull(position)

    open fun getItemPosition(item: T?): Int = if (item != null && mData.isNotEmpty()) mData.indexOf(item) else -1

    /** Shows this very list (2.x name). */
    open fun setNewData(data: MutableList<T>?) = setNewInstance(data)

    /** Shows this very list. */
    open fun setNewInstance(list: MutableList<T>?) {
        if (list === mData) return
        mData = list ?: arrayListOf()
        resetLoadMore()
        notifyDataSetChanged()
    }

    /** Shows a copy of these items. */
    open fun setList(list: Collection<T>?) {
        if (list !== mData) {
            mData.clear()
            if (!list.isNullOrEmpty()) mData.addAll(list)
        } else {
            val copy = ArrayList(list)
            mData.clear()
            mData.addAll(copy)
        }
        resetLoadMore()
        notifyDataSetChanged()
    }

    /** 2.x: the same as setList. */
    open fun replaceData(data: Collection<T>) = setList(data)

    open fun setData(index: Int, data: T) {
        if (index >= mData.size) return
        mData[index] = data
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(data: T) {
        mData.add(data)
        notifyItemInserted(mData.size + headerLayoutCount)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(position: Int, data: T) {
        mData.add(position, data)
        notifyItemInserted(position + headerLayoutCount)
        compatibilityDataSizeChanged(1)
    }

    open fun addData(newData: Collection<T>) {
        mData.addAll(newData)
        notifyItemRangeInserted(mData.size - newData.size + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    open fun addData(position: Int, newData: Collection<T>) {
        mData.addAll(position, newData)
        notifyItemRangeInserted(position + headerLayoutCount, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    open fun removeAt(position: Int) {
        if (position >= mData.size) return
        mData.removeAt(position)
        val internalPosition = position + headerLayoutCount
        notifyItemRemoved(internalPosition)
        compatibilityDataSizeChanged(0)
        notifyItemRangeChanged(internalPosition, mData.size - internalPosition)
    }

    /** 2.x name of removeAt. */
    open fun remove(position: Int) = removeAt(position)

    open fun remove(data: T) {
        val index = mData.indexOf(data)
        if (index != -1) removeAt(index)
    }

    /** When the data size reaches what was just added, the whole list is redrawn. */
    protected fun compatibilityDataSizeChanged(size: Int) {
        if (mData.size == size) notifyDataSetChanged()
    }

    // ---- header, footer, empty view

    val headerLayoutCount: Int
        get() = if (hasHeaderLayout()) 1 else 0

    val footerLayoutCount: Int
        get() = if (hasFooterLayout()) 1 else 0

    fun hasHeaderLayout(): Boolean = mHeaderLayout?.childCount ?: 0 > 0

    fun hasFooterLayout(): Boolean = mFooterLayout?.childCount ?: 0 > 0

    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mHeaderLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = if (orientation == LinearLayout.VERTICAL) {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            mHeaderLayout = it
        }
        val at = if (index < 0 || index > layout.childCount) layout.childCount else index
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view, at)
        if (layout.childCount == 1) notifyItemInserted(0)
        return at
    }

    /** Puts [view] in the header row in place of the one at [index], or adds it when there is none there. */
    @JvmOverloads
    fun setHeaderView(view: View, index: Int = 0, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mHeaderLayout
        if (layout == null || layout.childCount <= index) return addHeaderView(view, index, orientation)
        layout.removeViewAt(index)
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view, index)
        return index
    }

    fun removeHeaderView(header: View) {
        val layout = mHeaderLayout ?: return
        if (!hasHeaderLayout()) return
        layout.removeView(header)
        if (layout.childCount == 0) notifyItemRemoved(0)
    }

    fun removeAllHeaderView() {
        if (!hasHeaderLayout()) return
        mHeaderLayout?.removeAllViews()
        notifyItemRemoved(0)
    }

    @JvmOverloads
    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = mFooterLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mFooterLayout = it
        }
        val at = if (index < 0 || index > layout.childCount) layout.childCount else index
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view, at)
        if (layout.childCount == 1) notifyItemInserted(headerLayoutCount + getDefItemCount())
        return at
    }

    fun removeAllFooterView() {
        if (!hasFooterLayout()) return
        mFooterLayout?.removeAllViews()
        notifyItemRemoved(headerLayoutCount + getDefItemCount())
    }

    /** Shown instead of the rows while there is no data. */
    fun setEmptyView(emptyView: View) {
        val layout = mEmptyLayout ?: FrameLayout(emptyView.context).also {
            it.layoutParams = RecyclerView.LayoutParams(
                emptyView.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                emptyView.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            )
            mEmptyLayout = it
        }
        layout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        layout.addView(emptyView)
        notifyDataSetChanged()
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val parent = recyclerViewOrNull ?: return
        setEmptyView(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    // ---- 2.x load more

    private var mRequestLoadMoreListener: RequestLoadMoreListener? = null
    private var mLoadMoreEnable = false
    private var mNextLoadEnable = true
    private var mLoading = false
    private var mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT
    private var mLoadMoreEndGone = false

    @JvmOverloads
    fun setOnLoadMoreListener(listener: RequestLoadMoreListener?, recyclerView: RecyclerView? = null) {
        mRequestLoadMoreListener = listener
        mLoadMoreEnable = true
        mNextLoadEnable = true
        mLoading = false
        if (recyclerView != null && recyclerView.adapter == null) recyclerView.adapter = this
    }

    fun setEnableLoadMore(enable: Boolean) {
        val before = loadMoreCount()
        mLoadMoreEnable = enable
        val after = loadMoreCount()
        val position = headerLayoutCount + getDefItemCount() + footerLayoutCount
        if (before == 1 && after == 0) notifyItemRemoved(position)
        else if (before == 0 && after == 1) {
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT
            notifyItemInserted(position)
        }
    }

    fun isLoadMoreEnable(): Boolean = mLoadMoreEnable

    fun isLoading(): Boolean = mLoading

    /** This page came: the row is ready to ask for the next. */
    fun loadMoreComplete() {
        if (loadMoreCount() == 0) return
        mLoading = false
        mNextLoadEnable = true
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT
        notifyItemChanged(loadMorePosition())
    }

    /** There is no next page: the row says so, or goes away when gone. */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (loadMoreCount() == 0) return
        mLoading = false
        mNextLoadEnable = false
        mLoadMoreEndGone = gone
        if (gone) {
            notifyItemRemoved(loadMorePosition())
        } else {
            mLoadMoreStatus = LoadMoreView.STATUS_END
            notifyItemChanged(loadMorePosition())
        }
    }

    /** The page failed: the row offers to try again on a tap. */
    fun loadMoreFail() {
        if (loadMoreCount() == 0) return
        mLoading = false
        mLoadMoreStatus = LoadMoreView.STATUS_FAIL
        notifyItemChanged(loadMorePosition())
    }

    private fun resetLoadMore() {
        mNextLoadEnable = true
        mLoading = false
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT
        mLoadMoreEndGone = false
    }

    private fun loadMoreCount(): Int {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0
        if (!mNextLoadEnable && mLoadMoreEndGone) return 0
        return if (mData.isEmpty()) 0 else 1
    }

    private fun loadMorePosition(): Int = headerLayoutCount + getDefItemCount() + footerLayoutCount

    private fun bindLoadMore(view: LoadMoreView) {
        view.show(mLoadMoreStatus)
        view.setOnClickListener {
            if (mLoadMoreStatus == LoadMoreView.STATUS_FAIL) {
                mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT
                notifyItemChanged(loadMorePosition())
            }
        }
        if (mLoadMoreStatus == LoadMoreView.STATUS_DEFAULT && mNextLoadEnable && !mLoading) {
            mLoading = true
            mLoadMoreStatus = LoadMoreView.STATUS_LOADING
            view.show(mLoadMoreStatus)
            view.post { mRequestLoadMoreListener?.onLoadMoreRequested() }
        }
    }

    /** The row under the list while paging: spinner, "no more", or "tap to retry". */
    private class LoadMoreView(context: Context) : LinearLayout(context) {
        companion object {
            const val STATUS_DEFAULT = 1
            const val STATUS_LOADING = 2
            const val STATUS_FAIL = 3
            const val STATUS_END = 4
        }

        private val progress = ProgressBar(context)
        private val text = TextView(context)

        init {
            val dp = resources.displayMetrics.density
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (40 * dp).toInt())
            gravity = Gravity.CENTER
            addView(progress, LayoutParams((20 * dp).toInt(), (20 * dp).toInt()))
            text.setPadding((8 * dp).toInt(), 0, 0, 0)
            addView(text)
        }

        fun show(status: Int) {
            progress.visibility = if (status == STATUS_LOADING || status == STATUS_DEFAULT) View.VISIBLE else View.GONE
            text.text = when (status) {
                // This row shows fixed English strings, unlike the library, which inflates its
                // load-more row from its own layout and string resources.
                STATUS_END -> "No more data"
                STATUS_FAIL -> "Load failed, tap to retry"
                else -> "Loading..."
            }
        }
    }

    // ---- 2.x expand and collapse of AbstractExpandableItem rows

    /** Shows the sub-items of the expandable item at this adapter position; returns how many. */
    @JvmOverloads
    open fun expand(position: Int, animate: Boolean = true): Int {
        val item = getItemOrNull(position - headerLayoutCount) as? AbstractExpandableItem<*> ?: return 0
        if (item.isExpanded()) return 0
        item.setExpanded(true)
        @Suppress("UNCHECKED_CAST")
        val subItems = (item.getSubItems() ?: emptyList<Any>()) as List<T>
        val at = position - headerLayoutCount + 1
        mData.addAll(at, subItems)
        if (animate) {
            notifyItemChanged(position)
            notifyItemRangeInserted(position + 1, subItems.size)
        } else {
            notifyDataSetChanged()
        }
        return subItems.size
    }

    /** Takes away the shown sub-items (and theirs) of the item at this adapter position. */
    @JvmOverloads
    open fun collapse(position: Int, animate: Boolean = true): Int {
        val item = getItemOrNull(position - headerLayoutCount) as? AbstractExpandableItem<*> ?: return 0
        if (!item.isExpanded()) return 0
        val removed = removeSubItems(item)
        item.setExpanded(false)
        if (animate) {
            notifyItemChanged(position)
            notifyItemRangeRemoved(position + 1, removed)
        } else {
            notifyDataSetChanged()
        }
        return removed
    }

    private fun removeSubItems(item: AbstractExpandableItem<*>): Int {
        var removed = 0
        for (sub in item.getSubItems().orEmpty()) {
            if (sub is AbstractExpandableItem<*> && sub.isExpanded()) {
                removed += removeSubItems(sub)
                sub.setExpanded(false)
            }
            if (mData.remove(sub as Any?)) removed++
        }
        return removed
    }
}
