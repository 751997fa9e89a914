// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library). The app calls its 3.x API (Kotlin
// screens) and its 2.x API (older Java screens) on the same class names, which no served version
// has together, so this one written from those calls takes both.
// The 2.x holder, used by the 2.x screens as the adapter's holder type. It is a 3.x holder with the
// 2.x calls; mind that 2.x setGone(id, visible) shows the view when true, the opposite of 3.x.
// addOnClickListener sends clicks on those views to the adapter's child click listener.
package com.chad.library.adapter.base

import android.view.View
import android.widget.Checkable
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

open class BaseViewHolder(view: View) : com.chad.library.adapter.base.viewholder.BaseViewHolder(view) {

    internal var adapter: BaseQuickAdapter<*, *>? = null

    override fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        super.setText(viewId, value)
        return this
    }

    override fun setText(@IdRes viewId: Int, strId: Int): BaseViewHolder {
        super.setText(viewId, strId)
        return this
    }

    override fun setTextColor(@IdRes viewId: Int, color: Int): BaseViewHolder {
        super.setTextColor(viewId, color)
        return this
    }

    override fun setImageResource(@IdRes viewId: Int, imageResId: Int): BaseViewHolder {
        super.setImageResource(viewId, imageResId)
        return this
    }

    override fun setVisible(@IdRes viewId: Int, isVisible: Boolean): BaseViewHolder {
        super.setVisible(viewId, isVisible)
        return this
    }

    /** 2.x: shown when visible, else gone. */
    override fun setGone(@IdRes viewId: Int, visible: Boolean): BaseViewHolder {
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setBackgroundRes(@IdRes viewId: Int, @DrawableRes backgroundRes: Int): BaseViewHolder {
        getView<View>(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    fun setChecked(@IdRes viewId: Int, checked: Boolean): BaseViewHolder {
        (getView<View>(viewId) as Checkable).isChecked = checked
        return this
    }

    fun setProgress(@IdRes viewId: Int, progress: Int): BaseViewHolder {
        getView<ProgressBar>(viewId).progress = progress
        return this
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener?): BaseViewHolder {
        getView<View>(viewId).setOnClickListener(listener)
        return this
    }

    fun addOnClickListener(@IdRes vararg viewIds: Int): BaseViewHolder {
        for (id in viewIds) {
            getView<View>(id).setOnClickListener { v ->
                val owner = adapter ?: return@setOnClickListener
                val position = bindingAdapterPosition
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    owner.dispatchChildClick(v, position - owner.headerLayoutCount)
                }
            }
        }
        return this
    }
}
