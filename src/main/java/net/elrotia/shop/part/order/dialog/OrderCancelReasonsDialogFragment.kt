/*
 * Lists cancellation reasons for a sale order at the bottom of the screen and submits the chosen
 * one. `newInstance` packs the order id, its list position and the reasons into arguments, and
 * `initView` restores them and fills the adapter. A single choice is kept through each `Reason`'s
 * `isCheck` flag. When the view model's `saleOrderCancelData` emits, the dialog shows a toast,
 * posts an `OrderRefreshEvent` carrying the position and dismisses itself.
 */
package net.elrotia.shop.part.order.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.data.base.BaseAppDialogFragment
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import net.elrotia.shop.R
import net.elrotia.shop.databinding.DialogFragmentOrderCancelReasonsBinding
import net.elrotia.shop.part.order.OrderRefreshEvent
import net.elrotia.shop.part.order.bean.net.Reason
import net.elrotia.shop.part.order.viewModel.OrderCancelReasonsViewModel
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class OrderCancelReasonsDialogFragment : BaseAppDialogFragment<OrderCancelReasonsViewModel, DialogFragmentOrderCancelReasonsBinding>() {

    private lateinit var reasonAdapter: ReasonsAdapter
    private var saleOrderId: Long = 0
    /**
     * Index of the order in the caller's list, passed back unchanged in the refresh event.
     */
    private var position: Int = 0

    companion object {
        fun newInstance(
            saleOrderId: Long,
            position: Int,
            reasons: ArrayList<Reason>,
        ): OrderCancelReasonsDialogFragment {
            val args = Bundle()
            args.putLong("saleOrderId", saleOrderId)
            args.putSerializable("reasons", reasons)
            args.putInt("position", position)
            val fragment = OrderCancelReasonsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var reasons: ArrayList<Reason>? = null

    override fun createObserver() {
        // Reacts to any emitted value without inspecting it, so every emission counts as a
        // successful cancellation.
        mViewModel.saleOrderCancelData.observe(this) {
            ToastUtil.toast("Order cancellation application is being processed")
            EventBus.getDefault().post(OrderRefreshEvent(mutableListOf(position)))
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        saleOrderId = arguments?.getLong("saleOrderId") ?: 0L
        position = arguments?.getInt("position") ?: 0
        // An unchecked cast: a missing key gives null, and a list of another element type would
        // only fail later when items are read.
        reasons = arguments?.getSerializable("reasons") as ArrayList<Reason>?
        mDataBinding.rvReasons.layoutManager = LinearLayoutManager(mActivity)
        // The adapter starts empty and receives the reasons only after all listeners are attached.
        reasonAdapter = ReasonsAdapter(arrayListOf())
        val divider = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        // The `!!` makes the dialog crash if this divider drawable from the address module cannot
        // be loaded.
        val dividerDrawable = ResourcesCompat.getDrawable(
            resources,
            com.elrotia.k_address.R.drawable.shape_divider_1,
            null
        )!!
        divider.setDrawable(dividerDrawable)
        mDataBinding.rvReasons.addItemDecoration(divider)
        mDataBinding.rvReasons.adapter = reasonAdapter

        // Single choice: uncheck the previous reason, then check the tapped one
        reasonAdapter.setOnItemClickListener { _, _, i ->
            reasonAdapter.data.find { it.isCheck }?.let {
                // Clears the old choice first. For example, with reason 2 checked and reason 5
                // tapped, row 2 is redrawn unchecked and row 5 checked. Tapping the already
                // checked row leaves it checked.
                it.isCheck = false
                reasonAdapter.notifyItemChanged(reasonAdapter.data.indexOf(it))
            }
            reasonAdapter.data[i].isCheck = true
            reasonAdapter.notifyItemChanged(i)
        }

        mDataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mDataBinding.tvCancel.setOnClickListener {
            val findReason = reasonAdapter.data.find { it.isCheck }
            // Three cases follow: reasons shown and one chosen sends its id; reasons shown but
            // none chosen only shows a toast; no reasons sends reason id 0.
            if (reasonAdapter.data.isNotEmpty() && findReason != null) {
                mViewModel.cancelSaleOrder(saleOrderId, findReason.reasonId)
            }
            if (reasonAdapter.data.isNotEmpty() && findReason == null) {
                ToastUtil.toast("Please select a cancellation reason")
            }
            if (reasonAdapter.data.isEmpty()) {
                mViewModel.cancelSaleOrder(saleOrderId, 0)
            }
        }
        reasonAdapter.setList(reasons)
    }

    inner class ReasonsAdapter(data: MutableList<Reason>) : BaseQuickAdapter<Reason, BaseViewHolder>(R.layout.item_order_cancel_reason, data) {
        override fun convert(holder: BaseViewHolder, item: Reason) {
            // A checked row gets the checked icon and red text, and an unchecked row gets the
            // normal icon and dark text.
            holder.setText(R.id.tv_reason, item.reasonEn)
            holder.setImageResource(R.id.iv_check, if (item.isCheck) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal)
            holder.setTextColor(R.id.tv_reason, if (item.isCheck) context.resources.getColor(R.color.color_e14646) else context.resources.getColor(R.color.data_black_333333))
        }
    }

    override fun onStart() {
        super.onStart()
        // The `!!` calls assume the dialog and its window already exist by the time `onStart`
        // runs.
        val dialogWindow = dialog!!.window!!
        val h = dialogWindow.context.getScreenHeight()

        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.width =
            if (resources.configuration.screenWidthDp >= 600) mActivity.dp2px(600) else ViewGroup.LayoutParams.MATCH_PARENT
        // The height is 70% of the screen, truncated; a 2000 px screen gives 1400 px.
        lp.height = (h * 0.7).toInt()
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp

        dialogWindow.setBackgroundDrawable(ColorDrawable())
    }
}
