/*
 * Shows a drop-down menu of distance choices, listed by MenuRvAdapter, under an anchor view. The
 * popup and its list are built only on the first call and kept in popupWindow, and later calls
 * reuse them. Because of this, the item listener from the first call stays attached. Each call
 * toggles: an open popup is dismissed, otherwise it is shown below the anchor. Picking an item
 * forwards the click to the caller and then dismisses the popup.
 */
package com.elrotia.k_address.widgets

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elrotia.k_address.R
import com.elrotia.k_address.databinding.AddressLayoutPopupWindowBinding
import com.elrotia.widgets.ext.dp2px

class AddressPopupWindowUtil{
    /**
     * Null until the first showMenuPopupWindow call, then holds the one reused popup.
     */
    private var popupWindow:PopupWindow? = null

    fun showMenuPopupWindow(
        attachView: View,
        itemClickListener: OnItemClickListener
    ) {

        if (popupWindow == null) {
            val menuBinding = DataBindingUtil.inflate<AddressLayoutPopupWindowBinding>(
                LayoutInflater.from(attachView.context),
                R.layout.address_layout_popup_window,
                null,
                false
            )
            // Width is fixed at 90dp and height wraps the list. The dropdown x offset below
            // depends on this width.
            popupWindow = PopupWindow(
                menuBinding.root, attachView.context.dp2px(90),ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            popupWindow!!.isOutsideTouchable = true
            // A background drawable is set together with isOutsideTouchable so that touches
            // outside the popup can close it.
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())
            //rv menu
            menuBinding.rvDistances.layoutManager = LinearLayoutManager(attachView.context)
            val menuRvAdapter = MenuRvAdapter()
            menuBinding.rvDistances
                .addItemDecoration(
                    DividerItemDecoration(
                        attachView.context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(ResourcesCompat.getDrawable(attachView.context.resources, R.drawable.shape_divider_1, null)!!)
                    })
            menuBinding.rvDistances.adapter = menuRvAdapter
            // The listener captured here is the one passed on the first call, and later calls do
            // not replace it. The click is forwarded before the popup is dismissed.
            menuRvAdapter.setOnItemClickListener { adapter, view, position ->
                itemClickListener.onItemClick(adapter, view, position)
                popupWindow!!.dismiss()
            }
        }
        // Calling again while the popup is open closes it instead of showing it again.
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            return
        }
        val location = IntArray(2)
        attachView.getLocationOnScreen(location)//获取在屏幕上的绝对坐标
        // On API 24 only, the popup is placed at absolute screen coordinates. x is the anchor's
        // left edge and y is 5dp below its bottom. For example, an anchor at (200, 300) with
        // height 40 gives x = 200 and y = 340 + 5dp.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            popupWindow!!.showAtLocation(
                attachView,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + attachView.height + attachView.context.dp2px(5)
            )
            popupWindow!!.update()
        } else {
            // Here the x offset puts the popup's right edge 5dp past the anchor's right edge. For
            // a 90dp popup under a 60dp anchor, the offset is -90 + 60 + 5 = -25dp, and y is 5dp
            // below the anchor.
            popupWindow!!.showAsDropDown(
                attachView, -popupWindow!!.width + attachView.width + attachView.context.dp2px(5),
                attachView.context.dp2px(5)
            )
        }

    }
}
