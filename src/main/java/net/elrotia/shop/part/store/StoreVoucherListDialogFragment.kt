/*
 * Shows a store's vouchers in a bottom-anchored dialog, reading and claiming them through the
 * activity-scoped StoreViewModel. initView fills the list from vouchers already loaded, the
 * observer swaps in later lists, and onStart sizes the window on each start.
 */
package net.elrotia.shop.part.store

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentCartVoucherListBinding
import net.elrotia.shop.part.store.model.StoreViewModel
import net.elrotia.shop.part.voucher.adapter.VoucherStoreListAdapter
import net.elrotia.shop.part.voucher.viewmodel.VoucherCenterListViewModel

/**
 * store voucher list dialog
 */
class StoreVoucherListDialogFragment : BaseAppDialogFragment<VoucherCenterListViewModel, DialogFragmentCartVoucherListBinding>() {

    lateinit var voucherCenterListAdapter: VoucherStoreListAdapter
    private val storeViewModel by activityViewModels<StoreViewModel>()

    override fun createObserver() {
        // A null or empty list keeps the old rows but hides the list, and the lateinit adapter
        // must be set in initView before the first update arrives.
        storeViewModel.storeVouchersData.observe(this) { voucherList ->
            if (!voucherList.isNullOrEmpty()) voucherCenterListAdapter.setList(voucherList)
            mDataBinding.rvGetVouchers.isVisible = !voucherList.isNullOrEmpty()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.rvGetVouchers.layoutManager = LinearLayoutManager(mActivity)
        // Seeds the adapter with a mutable copy of the current value, or an empty list when
        // nothing is loaded yet.
        voucherCenterListAdapter = VoucherStoreListAdapter((storeViewModel.storeVouchersData.value ?: arrayListOf()).toMutableList())
        mDataBinding.rvGetVouchers.adapter = voucherCenterListAdapter
        voucherCenterListAdapter.addChildClickViewIds(R.id.tv_get_now)
        voucherCenterListAdapter.setOnItemChildClickListener { _, _, position ->
            if (!UserManager.needToLogin()) {
                // Claims the tapped row's voucher by its genId, and only when no login is needed.
                storeViewModel.claimVoucher(voucherCenterListAdapter.data[position].genId)
            }
        }

        mDataBinding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog!!
        val window = dialog.window!!
        val context = window.context
        val screenHeight = context.getScreenHeight()
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)

        val params = window.attributes
        // Elvis binds tighter than >=, so an 800dp-wide screen gets a 600dp window while a 360dp
        // phone gets full width.
        params.width = if (resources.configuration?.screenWidthDp ?: 0 >= 600) mActivity.dp2px(600) else ViewGroup.LayoutParams.MATCH_PARENT //强制宽度，例如此处的600dp
        // For example, a 2000px screen gives a 1360px tall window.
        params.height = (screenHeight * 0.68).toInt()//强制高度
        params.gravity = Gravity.BOTTOM

        window.attributes = params
        // A default ColorDrawable is transparent, leaving only the layout's own background.
        window.setBackgroundDrawable(ColorDrawable())
    }
}
