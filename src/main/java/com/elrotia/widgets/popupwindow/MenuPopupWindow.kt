/*
 * Inflates the menu layout into a new PopupWindow for each showing and fills its RecyclerView
 * through MenuAdapter, one row per MenuBean. The last window is kept in popupWindow, so a new
 * showing closes the previous one and dismiss closes the current. A row tap runs the adapter's
 * callback, which first dismisses the window and then passes the row's position, view and item to
 * the listener.
 */
package com.elrotia.widgets.popupwindow

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.widgets.databinding.ItemMenuPopupWindowBinding
import com.elrotia.widgets.databinding.LayoutMenuPopupWindowBinding

/**
 * A drop-down menu under an anchor view: one row per MenuBean (icon and title), a tap on a row
 * closes the menu and reports the row.
 */
class MenuPopupWindow {

    /**
     * The most recently shown window; it is not cleared after it closes.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * needShowSpilt draws the dividers between rows; showBgClickDismiss lets a tap outside the
     * menu close it. xOff and yOff shift the menu from its place under the anchor's end.
     */
    fun showMenuPopupWindow(
        context: Activity,
        anchor: View,
        datas: MutableList<MenuBean>,
        needShowSpilt: Boolean = true,
        showBgClickDismiss: Boolean = true,
        xOff: Int = 0,
        yOff: Int = 0,
        listener: PopupWindowItemClickListener?
    ) {
        // Nothing is shown for an activity that is finishing or already destroyed.
        if (context.isFinishing || context.isDestroyed) return
        // Closes a menu this object showed earlier, so only one is open at a time.
        popupWindow?.dismiss()
        val binding = LayoutMenuPopupWindowBinding.inflate(LayoutInflater.from(context))
        val window = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The constructor made the window focusable; both flags are then set from
        // showBgClickDismiss, so with false a tap outside leaves the menu open.
        window.isOutsideTouchable = showBgClickDismiss
        window.isFocusable = showBgClickDismiss
        binding.rvMenus.layoutManager = LinearLayoutManager(context)
        // The window is dismissed before the listener runs, so the listener sees the menu already
        // closed.
        binding.rvMenus.adapter = MenuAdapter(datas, needShowSpilt) { position, view, item ->
            window.dismiss()
            listener?.itemClick(position, view, item)
        }
        // Kept only after setup, just before showing.
        popupWindow = window
        window.showAsDropDown(anchor, xOff, yOff, Gravity.END)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * Binds each MenuBean to one row and sends taps to onClick.
     */
    private class MenuAdapter(
        private val items: List<MenuBean>,
        private val showDivider: Boolean,
        private val onClick: (Int, View, MenuBean) -> Unit
    ) : RecyclerView.Adapter<MenuAdapter.Holder>() {

        class Holder(val binding: ItemMenuPopupWindowBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemMenuPopupWindowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.tvMenuName.text = item.name
            // An icon of 0 collapses the image view (GONE), so the title takes its space.
            if (item.icon != 0) {
                holder.binding.ivMenu.visibility = View.VISIBLE
                holder.binding.ivMenu.setImageResource(item.icon)
            } else {
                holder.binding.ivMenu.visibility = View.GONE
            }
            // With dividers on, every row but the last shows one: for 3 items, rows 0 and 1 do and
            // row 2 does not.
            holder.binding.viewDivider.visibility =
                if (showDivider && position < items.size - 1) View.VISIBLE else View.GONE
            // The position is read at tap time through bindingAdapterPosition, while the item is
            // the one captured at bind time.
            holder.binding.clItemMenu.setOnClickListener { onClick(holder.bindingAdapterPosition, it, item) }
        }
    }
}
