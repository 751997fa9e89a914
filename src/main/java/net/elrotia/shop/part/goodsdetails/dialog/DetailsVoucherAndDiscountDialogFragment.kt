/*
 * Shows a goods-detail dialog with two voucher lists built from one GoodsVoucherBean: vouchers the
 * user can claim (gens) and vouchers already earned (earnedVouchers). The bean travels through the
 * fragment arguments into setVoucherListView, which shows, fills or clears each list and its
 * title. Tapping "get now" on a claimable voucher asks the dialog's ViewModel to claim it. The
 * claimed-voucher event then shows a toast and asks the activity-scoped GoodsDetailNewViewModel to
 * reload its voucher list. Tapping an earned voucher navigates to where it can be used.
 */
package net.elrotia.shop.part.goodsdetails.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.bean.GoodsVoucherBean
import net.elrotia.shop.databinding.DialogFragmentDetailsVoucherPromotionsBinding
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.goodsdetails.viewmodel.DetailsVoucherAndPromotionDialogViewModel
import net.elrotia.shop.part.goodsdetails.viewmodel.GoodsDetailNewViewModel
import net.elrotia.shop.part.voucher.adapter.MyVoucherListAdapter
import net.elrotia.shop.part.voucher.adapter.VoucherCenterListAdapter
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

class DetailsVoucherAndDiscountDialogFragment : BaseAppDialogFragment<DetailsVoucherAndPromotionDialogViewModel, DialogFragmentDetailsVoucherPromotionsBinding>() {
    companion object {
        /**
         * A null bean leaves the bundle empty, so initView reads null and both lists and their
         * titles stay hidden.
         */
        fun newInstance(vouchers: GoodsVoucherBean?): DetailsVoucherAndDiscountDialogFragment {
            val args = Bundle()
            vouchers?.let { args.putSerializable("voucher", it) }
            val fragment = DetailsVoucherAndDiscountDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        // Every claimed-voucher event from the ViewModel triggers the toast and the refresh in
        // onVoucherClaimed, for as long as this fragment's lifecycle allows.
        mViewModel.getEarnedVoucherEventData().observe(this) {
            onVoucherClaimed(it)
        }
    }

    /**
     * Scoped to the host activity, so the refresh called after a claim reaches the goods detail
     * screen's own ViewModel, not a copy owned by this dialog.
     */
    val goodsDetailViewModel: GoodsDetailNewViewModel by activityViewModels()
    override fun initView(savedInstanceState: Bundle?) {
        val vouchers = arguments?.getSerializable("voucher") as? GoodsVoucherBean
        setVoucherListView(vouchers)
        mDataBinding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private var useVoucherAdapter: MyVoucherListAdapter? = null
    private var getVoucherAdapter: VoucherCenterListAdapter? = null
    fun setVoucherListView(vouchers: GoodsVoucherBean?) {
        // The list and its title show only when gens is non-null and has at least one item; null
        // and empty both hide them.
        mDataBinding.rvGetVouchers.isVisible = vouchers?.gens?.isNotEmpty() == true
        mDataBinding.tvGetVoucherTitle.isVisible = vouchers?.gens?.isNotEmpty() == true
        if (!vouchers?.gens.isNullOrEmpty()) {
            // The adapter and layout manager are created on the first non-empty call only; later
            // calls swap the data with setList and keep the same RecyclerView setup.
            if (getVoucherAdapter == null) {
                val manager = LinearLayoutManager(context)
                mDataBinding.rvGetVouchers.layoutManager = manager
                // The isNullOrEmpty check above ensures vouchers and gens are non-null at this
                // point.
                getVoucherAdapter = VoucherCenterListAdapter(vouchers!!.gens!!.toMutableList())
                mDataBinding.rvGetVouchers.adapter = getVoucherAdapter
            } else {
                getVoucherAdapter!!.setList(vouchers!!.gens)
            }
            // Registers the "get now" view as a child click target, so only taps on that view, not
            // on the whole row, reach onGetVoucherClick.
            getVoucherAdapter!!.addChildClickViewIds(R.id.tv_get_now)
            getVoucherAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                onGetVoucherClick(adapter, view, position)
            }
        } else {
            // Clears a list left from an earlier call, so hidden rows do not keep old vouchers.
            getVoucherAdapter?.setList(arrayListOf())
        }
        mDataBinding.rvUseVouchers.isVisible = vouchers?.earnedVouchers?.isNotEmpty() == true
        mDataBinding.tvUseVoucherTitle.isVisible = vouchers?.earnedVouchers?.isNotEmpty() == true
        // Same flow as the claimable list, except that taps on the whole row are handled and the
        // listener is set only when the adapter is created.
        if (!vouchers?.earnedVouchers.isNullOrEmpty()) {
            if (useVoucherAdapter == null) {
                val manager = LinearLayoutManager(context)
                mDataBinding.rvUseVouchers.layoutManager = manager
                useVoucherAdapter = MyVoucherListAdapter(vouchers!!.earnedVouchers!!.toMutableList())
                mDataBinding.rvUseVouchers.adapter = useVoucherAdapter
                useVoucherAdapter!!.setOnItemClickListener { adapter, view, position ->
                    onUseVoucherClick(adapter, view, position)
                }
            } else {
                useVoucherAdapter!!.setList(vouchers!!.earnedVouchers)
            }
        } else {
            useVoucherAdapter?.setList(arrayListOf())
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onGetVoucherClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Looks up the voucher in the adapter's current data, so it matches what is on screen
        // after any setList.
        val bean = getVoucherAdapter!!.data[position]
        // The claim request is sent only when needToLogin returns false; otherwise the tap makes
        // no request.
        if (!UserManager.needToLogin()) {
            mViewModel.getVoucher(bean.genId)
        }
    }

    private fun onVoucherClaimed(it: VoucherMineBean) {
        ToastUtil.toast(ContextCompat.getString(mActivity, R.string.claim_successful))
        // 刷新商品详情页的优惠券列表
        goodsDetailViewModel.getVoucherList()
    }

    private fun onUseVoucherClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the row's voucher both as the navigation target and as the name in the
        // traffic-source record tagged with "goodsDetails" and "voucher".
        val bean = useVoucherAdapter!!.data[position]
        NavigateManager.onVoucherNavigator(mActivity, bean, TrafficSourceTrackBean("goodsDetails", "voucher", bean.name))
    }

    override fun onStart() {
        super.onStart()
        // Window layout is set in onStart, once the dialog and its window exist.
        dialog!!.run {
            window!!.run {
                val dm = context.getScreenHeight()
                decorView.setPadding(0, 0, 0, 0)
                attributes = attributes.apply {
                    // On screens at least 600dp wide the dialog is held to 600dp; for example, an
                    // 800dp-wide tablet gets a 600dp dialog, and a 400dp phone gets full width.
                    width = if (resources.configuration.screenWidthDp >= 600) mActivity.dp2px(600) else WindowManager.LayoutParams.MATCH_PARENT
                    // Takes 75% of the screen height; on a 2000px-tall screen that is 1500px,
                    // anchored to the bottom edge.
                    height = (dm * 0.75).toInt()
                    gravity = Gravity.BOTTOM
                }
                // A no-argument ColorDrawable is transparent, replacing the default dialog
                // background so only the layout's own background shows.
                setBackgroundDrawable(ColorDrawable())
            }
        }
    }


}
