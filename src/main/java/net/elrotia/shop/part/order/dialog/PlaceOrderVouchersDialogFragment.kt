/*
 * Shows a dialog, pinned to the bottom of the screen, that lists usable and unusable vouchers for
 * the order being placed and lets the user tick the usable ones. On creation it passes the
 * preselected voucher ids to its own view model and asks it to load vouchers for the order items
 * and address held in the activity-scoped PlaceOrderViewModel. When the loaded data is observed,
 * the fragment builds two tabs and two lists. Ticking a voucher goes through selection limits that
 * read amounts from the shared order data. Confirming writes the checked ids back to the shared
 * view model and refreshes the order.
 */
package net.elrotia.shop.part.order.dialog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.getScreenHeight
import kotlin.math.roundToInt
import net.elrotia.shop.R
import net.elrotia.shop.bean.OrderMyVoucherBean
import net.elrotia.shop.databinding.DialogFragmentPlaceOrderVouchersBinding
import net.elrotia.shop.part.order.fragment.PlaceOrderVouchersInnerFragment
import net.elrotia.shop.part.order.viewModel.PlaceOrderViewModel
import net.elrotia.shop.part.order.viewModel.PlaceOrderVouchersDialogViewModel
import net.elrotia.shop.part.voucher.adapter.MyVoucherListAdapter

class PlaceOrderVouchersDialogFragment :
    BaseAppDialogFragment<PlaceOrderVouchersDialogViewModel, DialogFragmentPlaceOrderVouchersBinding>() {
    /**
     * Scoped to the host activity, so the order page and this dialog read and write the same order
     * state.
     */
    val placeOrderViewModel by activityViewModels<PlaceOrderViewModel>()
    /**
     * Stays null until the first vouchersData emission, so clearChecked and the confirm button do
     * nothing to selections before then.
     */
    var voucherAdapter: MyVoucherListAdapter? = null

    companion object {
        /**
         * Whatever array is passed here is read back in initView as the initial checked ids. A
         * null array leaves checkVoucherIds null.
         */
        fun newInstance(voucherIds: LongArray?): PlaceOrderVouchersDialogFragment {
            val args = Bundle().apply {
                putSerializable("voucherIds", voucherIds)
            }
            val fragment = PlaceOrderVouchersDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The preselection has to be stored before the load is started, presumably so the view
        // model can mark those vouchers as checked in its result.
        mViewModel.checkVoucherIds =
            arguments?.getLongArray("voucherIds")?.toMutableList()
        // The address id is null when the order's pre-data has not arrived yet.
        mViewModel.getPlaceOrderVouchers(
            placeOrderViewModel.requestItems,
            placeOrderViewModel.placeOrderPreData.value?.address?.id
        )
        mDataBinding.tvSelect.setOnClickListener {
            // Takes only the checked rows of the usable list, in list order. With no adapter yet,
            // voucherIds becomes null rather than an empty list. The ids must be stored before
            // refreshPlaceOrder so that the refresh sees the new selection.
            placeOrderViewModel.voucherIds = voucherAdapter?.data?.filter { it.isCheck }?.map { it.voucherId }
                ?.toMutableList()
            placeOrderViewModel.refreshPlaceOrder()
            dismiss()
        }

        mDataBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Unchecks every ticked usable voucher and redraws only the rows that changed. It does nothing
     * until the fragment is created and the adapter exists.
     */
    fun clearChecked() {
        if (isCreated) {
            voucherAdapter?.let { adapter ->
                adapter.data.forEachIndexed { index, mineBean ->
                    if (mineBean.isCheck) {
                        mineBean.isCheck = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        // Each emission replaces both adapters, so any ticks made in the old adapter are dropped
        // along with it.
        mViewModel.vouchersData.observe(this) {
            if (it?.vouchers.isNullOrEmpty()) {
                loadPage?.setNoDataState()
            } else {
                loadPage?.setHideState()
            }
            setupTabs(it)
            // The second argument is true here and false for the invalid list. Only this usable
            // list gets a click handler.
            voucherAdapter = MyVoucherListAdapter(it?.vouchers?.toMutableList() ?: arrayListOf(), true)
            mDataBinding.rvVouchers.adapter = voucherAdapter
            mDataBinding.rvVouchers.layoutManager = LinearLayoutManager(mActivity)
            val invalidVoucherAdapter = MyVoucherListAdapter(it?.invalidVouchers?.toMutableList() ?: arrayListOf(), false)
            mDataBinding.rvInvalidVouchers.adapter = invalidVoucherAdapter
            mDataBinding.rvInvalidVouchers.layoutManager = LinearLayoutManager(mActivity)
            voucherAdapter!!.setOnItemClickListener { _, _, position ->
                val item = voucherAdapter!!.data[position]
                val choose = voucherAdapter!!.data.filter { bean -> bean.isCheck }
                // Unticking is always allowed. All the limits below apply only to ticking a new
                // voucher.
                if (item.isCheck) {
                    item.isCheck = false
                    voucherAdapter!!.notifyItemChanged(position)
                } else {
                    // Sums the amounts of the already-checked vouchers with owner type 1 and
                    // voucher type 3. The postage check below compares this sum against the
                    // order's postage.
                    val postageAmount =
                        choose.filter { bean -> bean.isCheck && bean.ownerType == 1 && bean.voucherType == 3 }
                            .sumBy { mineBean -> mineBean.amount }
                    val goodsAmount = choose.filter { bean -> bean.isCheck && bean.ownerType != 1 || bean.voucherType != 3}.sumBy { mineBean -> mineBean.amount }
                    // These counts come from the checked vouchers only, before the clicked item is
                    // added. That is why a count of 1 already means the slot is taken.
                    val pfCount = choose.count { bean -> bean.ownerType == 1 && bean.voucherType == 1 }
                    val pfShipCount = choose.count { bean -> bean.ownerType == 1 && bean.voucherType == 3 }
                    val mchCount = choose.count { bean -> bean.ownerType == 2 && bean.voucherType == 1 }
                    // Only an owner-1, type-3 voucher goes through the postage check. For example,
                    // with postage 10 and checked vouchers of this kind summing to 10, a further
                    // one is refused.
                    if (item.ownerType == 1 && item.voucherType == 3){
                        val payPostage = placeOrderViewModel.placeOrderPreData.value?.postage ?: 0
                        if (postageAmount >= payPostage){
                            ToastUtil.toast("The shipping vouchers you chose are enough")
                            return@setOnItemClickListener
                        }
                    }else{
                        // Payment method 3 uses preAmount, method 2 uses 0, and any other method
                        // uses payAmount. The voucher amount already applied is then added back.
                        // For example, payAmount 50 plus voucherAmount 20 gives 70.
                        val selectPaymentMethod = placeOrderViewModel.getPaymentMethod()
                        var payAmount = placeOrderViewModel.placeOrderPreData.value?.payAmount
                        if (selectPaymentMethod?.id == 3){
                            payAmount = placeOrderViewModel.placeOrderPreData.value?.preAmount
                        }
                        if (selectPaymentMethod?.id == 2){
                            payAmount = 0
                        }
                        payAmount = (payAmount?:0) + (placeOrderViewModel.placeOrderPreData.value?.voucherAmount ?: 0)
                        // The amount limit applies only when payment method id is 1. For methods 2
                        // and 3 the amount computed above is not used to block selection.
                        if (selectPaymentMethod?.id == 1 && goodsAmount >= payAmount){
                            ToastUtil.toast("The Goods vouchers you chose are enough")
                            return@setOnItemClickListener
                        }
                    }
                    // Allows at most one checked voucher for each of these owner and type pairs.
                    // The clicked item is rejected if its pair is already present among the
                    // checked ones.
                    if (pfCount >= 1 && item.ownerType == 1 && item.voucherType == 1) {
                        ToastUtil.toast("You can only choose one platform voucher")
                        return@setOnItemClickListener
                    }
                    if (mchCount >= 1 && item.ownerType == 2 && item.voucherType == 1) {
                        ToastUtil.toast("You can only choose one store voucher")
                        return@setOnItemClickListener
                    }
                    if (pfShipCount >= 1 && item.ownerType == 1 && item.voucherType == 3) {
                        ToastUtil.toast("You can only choose one shipping voucher")
                        return@setOnItemClickListener
                    }
                    item.isCheck = true
                    voucherAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_fragment_place_order_vouchers
    }

    /**
     * Window attributes can be changed only once the dialog exists, which is why this runs in
     * onStart rather than in initView.
     */
    override fun onStart() {
        super.onStart()
        try {
            val window = dialog?.window
            window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            // Uses 78% of the screen height, so a 2000 px screen gives 1560. The fallback of 720
            // applies only when the context is null.
            layoutParams?.height = (context?.getScreenHeight()?.times(0.78))?.roundToInt() ?: 720
            layoutParams?.gravity = Gravity.BOTTOM
            layoutParams?.windowAnimations = R.style.k_widgets_dialogAnim
            window?.attributes = layoutParams
            //dialog背景色
            window?.setBackgroundDrawable(ColorDrawable())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Index 0 holds the selected tab colour and index 1 the default one. The order must match the
     * state array in createTabView.
     */
    val tabTextColors = IntArray(2)

    fun setupTabs(orderMyVoucherBean: OrderMyVoucherBean?) {
        // The colours are filled in here, before any tab view is created, so each tab's
        // ColorStateList gets real colours.
        tabTextColors[0] = resources.getColor(R.color.color_424040)
        tabTextColors[1] = resources.getColor(R.color.color_font_explain_999)
        // The counts in the tab labels are the list sizes at the time of this call, with 0 when
        // the data or a list is null.
        mDataBinding.tabVoucherList.addTab(mDataBinding.tabVoucherList.newTab().setCustomView(createTabView("${resources.getString(R.string.can_be_used)}(${orderMyVoucherBean?.vouchers?.size ?: 0})")))
        mDataBinding.tabVoucherList.addTab(mDataBinding.tabVoucherList.newTab().setCustomView(createTabView("${resources.getString(R.string.can_not_be_used)}(${orderMyVoucherBean?.invalidVouchers?.size ?: 0})")))
        mDataBinding.tabVoucherList.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position 0 shows the usable list and position 1 the invalid list. The
                // empty-state view then follows whichever list is shown.
                mDataBinding.rvVouchers.isVisible = (tab?.position == 0)
                mDataBinding.rvInvalidVouchers.isVisible = (tab?.position == 1)
                val data = if (tab?.position == 0) mViewModel.vouchersData.value?.vouchers else mViewModel.vouchersData.value?.invalidVouchers
                if (data.isNullOrEmpty()) {
                    loadPage?.setNoDataState()
                } else {
                    loadPage?.setHideState()
                }
                // Bolds the selected tab's text and resets every other tab to normal weight.
                for (i in 0 until mDataBinding.tabVoucherList.tabCount) {
                    mDataBinding.tabVoucherList.getTabAt(i)?.customView?.let {
                        (it as TextView).typeface =
                            if (tab != null && i == tab.position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    fun createTabView(text: String): TextView {
        return TextView(mActivity).apply {
            // A view in the selected state takes the first colour. The empty state array matches
            // every other view, so it takes the second colour.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected), intArrayOf() // default
            )
            val colorStateList = ColorStateList(states, tabTextColors)
            gravity = Gravity.CENTER
            setText(text)
            textSize = 14f
            setTextColor(colorStateList)
        }
    }

    inner class VoucherFragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val fragments: List<PlaceOrderVouchersInnerFragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        /**
         * The count is fixed at 2, so the fragments list must hold at least two entries.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
