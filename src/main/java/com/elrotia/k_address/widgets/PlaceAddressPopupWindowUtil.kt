/*
 * Shows place autocomplete predictions in a popup that spans the screen width under a given view,
 * and reports the tapped prediction to the caller. Each call to showMenuPopupWindow builds a new
 * popup, list and adapter. The popupWindow field keeps only the newest popup, so dismiss() closes
 * that one. A tap goes to the caller's listener first, and then the popup closes itself.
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
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.k_address.R
import com.elrotia.k_address.databinding.AddressLayoutPlacePopupWindowBinding
import com.elrotia.widgets.ext.dp2px

class PlaceAddressPopupWindowUtil {
    private var popupWindow: PopupWindow? = null
    private var detailsAdapter: PlaceDetailsRvAdapter? = null

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun showMenuPopupWindow(
        attachView: View,
        placeAddressList: List<AutocompletePrediction>,
        itemClickListener: OnItemClickListener
    ) {
        // Any popup from an earlier call is closed first, because the field is overwritten below;
        // this keeps at most one popup open per instance.
        dismiss()
        val windowBinding = DataBindingUtil.inflate<AddressLayoutPlacePopupWindowBinding>(
            LayoutInflater.from(attachView.context),
            R.layout.address_layout_place_popup_window, null, false
        )
        popupWindow =
            PopupWindow(windowBinding.root, DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow!!.apply {
            // The popup can work alongside the soft keyboard, so the keyboard can stay up while
            // the list is shown. With ADJUST_PAN the window pans instead of resizing.
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            //设置可以触摸点击外部消失
            isOutsideTouchable = true
            // An empty background drawable is set together with isOutsideTouchable, so a touch
            // outside the popup dismisses it.
            setBackgroundDrawable(BitmapDrawable())
        }

        windowBinding.rvDistances.layoutManager = LinearLayoutManager(attachView.context)
        detailsAdapter = PlaceDetailsRvAdapter(placeAddressList.toMutableList())
        // Each call inflates a new binding, so the divider is added once per list and never
        // stacks. The !! throws if the divider drawable cannot be loaded.
        windowBinding.rvDistances.addItemDecoration(
            DividerItemDecoration(attachView.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ResourcesCompat.getDrawable(
                        attachView.context.resources,
                        R.drawable.shape_divider_1, null
                    )!!
                )
            })
        windowBinding.rvDistances.adapter = detailsAdapter

        detailsAdapter!!.setOnItemClickListener { adapter, view, position ->
            itemClickListener.onItemClick(adapter, view, position)
            popupWindow!!.dismiss()
        }

        // 获取控件在屏幕上的位置
        val location = IntArray(2)
        attachView.getLocationOnScreen(location)
        // Only on API 24 is the popup placed at absolute screen coordinates. x is the view's left
        // edge and y is the view's bottom plus 20dp; for example, a view at y=300 with height 100,
        // where 20dp is 60px, gives y=460. On other versions the popup drops below the view,
        // shifted up by 80dp.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // 设置popupWindow在控件下方
            popupWindow!!.showAtLocation(
                attachView, Gravity.NO_GRAVITY, location[0],
                location[1] + attachView.height + dp2px(attachView.context, 20)
            )
            popupWindow!!.update()
        } else {
            // 设置popupWindow在控件下方
            popupWindow!!.showAsDropDown(attachView, 0, -dp2px(attachView.context, 80))
        }
    }
}
