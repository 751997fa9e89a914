package net.elrotia.shop.part.order.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.widgets.ToastUtil
import java.util.ArrayList
import net.elrotia.shop.databinding.FragmentPlaceOrderInnerVouchersBinding
import net.elrotia.shop.part.order.viewModel.PlaceOrderViewModel
import net.elrotia.shop.part.voucher.adapter.MyVoucherListAdapter
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.part.voucher.viewmodel.VoucherMineListViewModel

/**
 * Lists the vouchers passed in as arguments and lets the user check or uncheck them within
 * per-kind limits. The host reads the result through getSelectedVouchers and can reset it with
 * clearCheckedVoucher.
 */
class PlaceOrderVouchersInnerFragment :
    BaseAppDialogFragment<VoucherMineListViewModel, FragmentPlaceOrderInnerVouchersBinding>() {
    /**
     * Stays null until initView finds a non-empty voucher list, so every use goes through safe
     * calls.
     */
    private var voucherAdapter: MyVoucherListAdapter? = null
    /**
     * Scoped to the host activity, so the postage and amounts read below come from the order data
     * that the activity holds.
     */
    private val placeOrderViewModel: PlaceOrderViewModel by activityViewModels()

    companion object {
        // Stores the list under the "vouchers" key as a Serializable. A null or empty list makes
        // initView show the no-data state.
        fun newInstance(voucherMineBeans:ArrayList<VoucherMineBean>?):PlaceOrderVouchersInnerFragment{
            val bundle = Bundle()
            bundle.putSerializable("vouchers",voucherMineBeans)
            return PlaceOrderVouchersInnerFragment().apply {
                arguments = bundle
            }
        }
    }
    /**
     * Returns early while isCreated is false. Otherwise it unchecks each checked bean and
     * refreshes only the rows that changed.
     */
    fun clearCheckedVoucher(){
        if (!isCreated)return
        voucherAdapter?.data?.forEachIndexed { index, voucherMineBean ->
            if (voucherMineBean.isCheck) {
                voucherMineBean.isCheck = false
                voucherAdapter?.notifyItemChanged(index)
            }
        }
    }
    /**
     * Returns the checked beans, or null when no adapter was built, as happens with an empty list.
     */
    fun getSelectedVouchers():List<VoucherMineBean>?{
        return voucherAdapter?.data?.toList()?.filter { it.isCheck }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // A missing or non-ArrayList argument yields null here instead of throwing.
        val voucherMineBeans = arguments?.getSerializable("vouchers") as? ArrayList<VoucherMineBean>
        mDataBinding.loadPage.init()
        if (voucherMineBeans != null && voucherMineBeans.isNotEmpty()) {
            mDataBinding.loadPage.setHideState()
            voucherAdapter = MyVoucherListAdapter(voucherMineBeans,true)
            mDataBinding.rvVouchers.adapter = voucherAdapter
            mDataBinding.rvVouchers.layoutManager = LinearLayoutManager(mActivity)
            // Unchecking is always allowed. Checking runs the limit checks below in order, and the
            // first one that fails shows a toast and leaves the voucher unchecked.
            voucherAdapter?.setOnItemClickListener { adapter, view, position ->
                val voucher = voucherAdapter!!.data[position]
                val originalList = voucherAdapter!!.data.toList()
                // Taken before the tapped voucher changes, so the sums and counts below cover only
                // vouchers that were already checked.
                val checkedVouchers = originalList.filter { it.isCheck }
                if (voucher.isCheck) {
                    voucher.isCheck = false
                    voucherAdapter?.notifyItemChanged(position)
                } else {
                    // Sums the amounts of the checked shipping vouchers, which have ownerType 1
                    // and voucherType 3.
                    val shippingVouchers = checkedVouchers.filter { voucherMineBean-> voucherMineBean.isCheck && voucherMineBean.ownerType == 1 && voucherMineBean.voucherType == 3 }
                    var total = 0
                    shippingVouchers.forEach {
                        total += it.amount
                    }
                    var totalProduct = 0
                    // && binds tighter than ||, so this keeps each checked voucher that is not
                    // ownerType 1 with voucherType 3, which is exactly the vouchers that
                    // shippingVouchers leaves out.
                    val goodsVouchers = checkedVouchers.filter { voucherMineBean-> voucherMineBean.isCheck && voucherMineBean.ownerType != 1 || voucherMineBean.voucherType != 3 }
                    goodsVouchers.forEach {
                        totalProduct += it.amount
                    }

                // 检查 ownerType = 1 且 voucherType = 1 的数量
                    val countType1 = checkedVouchers.filter { voucher -> voucher.ownerType == 1 && voucher.voucherType == 1 }.size

                // 检查 ownerType = 1 且 voucherType = 3 的数量
                    val countType3 = checkedVouchers.filter { voucher -> voucher.ownerType == 1 && voucher.voucherType == 3 }.size

                // 检查 ownerType = 2 且 voucherType = 1 的数量
                    val countType2 = checkedVouchers.filter { voucher -> voucher.ownerType == 2 && voucher.voucherType == 1 }.size

                    // Adding a shipping voucher is refused once the checked ones cover the
                    // postage. For example, with postage 500 and a checked 500 voucher, 500 >= 500
                    // blocks it. If the pre-data is missing, postage counts as 0, so any addition
                    // is blocked.
                    if (voucher.ownerType == 1 && voucher.voucherType == 3) {
                        //物流券
                        if (total >= (placeOrderViewModel.placeOrderPreData.value?.postage ?: 0)) {
                            ToastUtil.toast("The shipping vouchers you chose are enough")
                            return@setOnItemClickListener
                        }
                    } else {
                        val orderPayMethod = placeOrderViewModel.getPaymentMethod()
                        val payAmount = placeOrderViewModel.placeOrderPreData.value?.payAmount ?: 0
                        // Payment method id 3 compares against preAmount instead of payAmount, and
                        // id 2 treats the amount to pay as 0.
                        val realPayAmount = if (orderPayMethod?.id == 3) (placeOrderViewModel.placeOrderPreData.value?.preAmount ?: 0) else payAmount
                        val needPayAmount = if (orderPayMethod?.id == 2) 0 else realPayAmount

                        // This cap applies only for payment method id 1. For example, payAmount
                        // 800 and voucherAmount 200 give a cap of 1000, so checked goods vouchers
                        // totalling 1000 block another.
                        if (totalProduct >= (needPayAmount + (placeOrderViewModel.placeOrderPreData.value?.voucherAmount
                                ?: 0)) && (orderPayMethod?.id == 1)
                        ) {
                            ToastUtil.toast("The Goods vouchers you chose are enough")
                            return@setOnItemClickListener
                        }
                    }
                    //只能使用一张平台券
                    if (countType1 >= 1 && voucher.ownerType == 1 && voucher.voucherType == 1) {
                        ToastUtil.toast("You can only choose one platform voucher")
                        return@setOnItemClickListener
                    }
                    //只能使用一张店铺券
                    if (countType2 >= 1 && voucher.ownerType == 2 && voucher.voucherType == 1) {
                        ToastUtil.toast("You can only choose one store voucher")
                        return@setOnItemClickListener
                    }

                    //只能使用一张物流券
                    if (countType3 >= 1 && voucher.ownerType == 1 && voucher.voucherType == 3) {
                        ToastUtil.toast("You can only choose one shipping voucher")
                        return@setOnItemClickListener
                    }
                    // Reached only after every check passes. The flag lives on the bean itself,
                    // which getSelectedVouchers later reads.
                    voucher.isCheck = true
                    voucherAdapter?.notifyItemChanged(position)
                }
            }
        } else {
            // The adapter stays null here, so clearCheckedVoucher does nothing and
            // getSelectedVouchers returns null.
            mDataBinding.loadPage.setNoDataState()
        }
    }

    /**
     * Nothing is observed here, because the shared view model is read only when an item is tapped.
     */
    override fun createObserver() {

    }
}
