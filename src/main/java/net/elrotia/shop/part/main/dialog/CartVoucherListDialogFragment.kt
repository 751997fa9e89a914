/*
 * Shows a bottom dialog of claimable vouchers, passed in as a serialized list and rendered by
 * VoucherCenterListAdapter. Tapping a row's get-now button logs an analytics click and, if no
 * login is needed, asks VoucherCenterListViewModel to claim that voucher. When earnVoucherData
 * emits, the observer finds the row with the same genId, marks it earned with the returned dates,
 * refreshes only that row, and posts UpdateMyVoucherEvent on EventBus. onStart sizes the window to
 * 68% of the screen height and caps its width on wide screens.
 */
package net.elrotia.shop.part.main.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.screenHeight

import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentCartVoucherListBinding
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.part.voucher.adapter.VoucherCenterListAdapter
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.ui.UpdateMyVoucherEvent
import net.elrotia.shop.part.voucher.viewmodel.VoucherCenterListViewModel

import org.greenrobot.eventbus.EventBus

class CartVoucherListDialogFragment :
    BaseAppDialogFragment<VoucherCenterListViewModel, DialogFragmentCartVoucherListBinding>() {
    /**
     * Assigned in initView; if earnVoucherData emits before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voucherCenterListAdapter: VoucherCenterListAdapter
    override fun createObserver() {
        mViewModel.earnVoucherData.observe(this@CartVoucherListDialogFragment) { voucherBean ->
            voucherCenterListAdapter.data.forEachIndexed { index, item ->
                ToastUtil.toast(ContextCompat.getString(mActivity, R.string.claim_successful))
                // Rows are matched by genId rather than by position, so the update lands on the
                // right row even if the list order differs from the click order.
                if (item.genId == voucherBean.genId) {
                    item.isEarned = true
                    item.startDate = voucherBean.startDate
                    item.endDate = voucherBean.endDate
                    // Refreshes only the changed row instead of rebinding the whole list.
                    voucherCenterListAdapter.notifyItemChanged(index)
                    EventBus.getDefault().post(UpdateMyVoucherEvent())
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The key "voucherList" must match the one written in newInstance; a missing argument
        // makes the cast throw.
        val vouchers = arguments?.getSerializable("voucherList") as ArrayList<VoucherCenterBean>
        mDataBinding.rvGetVouchers.layoutManager = LinearLayoutManager(mActivity)
        voucherCenterListAdapter = VoucherCenterListAdapter(vouchers)
        mDataBinding.rvGetVouchers.adapter = voucherCenterListAdapter
        voucherCenterListAdapter.addChildClickViewIds(R.id.tv_get_now)
        voucherCenterListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_get_now -> {
                    // The analytics event is sent before the login check, so it is counted even
                    // when no claim request is made.
                    GoogleAnalyticsManager.sendClickEvent("Voucher_Center_Get")
                    if (!UserManager.needToLogin()) {
                        // The claim result comes back through earnVoucherData, which is handled in
                        // createObserver.
                        mViewModel.earnedVoucher(
                            voucherCenterListAdapter.data[position].genId,
                            RequestLoadingType.DIALOG_LOADING
                        )
                    }
                }
            }
        }
        mDataBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }


    companion object {
        fun newInstance(voucherList: ArrayList<VoucherCenterBean>) =
            CartVoucherListDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("voucherList", voucherList)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // The !! operators throw if the dialog or its window does not exist yet.
        val dialogWindow = dialog!!.window!!
        val dialogHeight = dialogWindow.context.screenHeight
        //去除默认背景和内边距
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        //修改窗口尺寸
        val layoutParams = dialogWindow.attributes
        // On screens at least 600 dp wide the dialog is held to 600 dp and centred at the bottom;
        // narrower screens get the full width.
        layoutParams.width =
            if (this.resources.configuration.screenWidthDp >= 600) mActivity.dp2px(600) else ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2400 px screen height gives a dialog height of 1632 px.
        layoutParams.height = (dialogHeight * 0.68).toInt()
        layoutParams.gravity = Gravity.BOTTOM
        dialogWindow.attributes = layoutParams
        dialogWindow.setBackgroundDrawable(ColorDrawable())
    }

}
