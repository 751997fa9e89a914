/*
 * Shows one delivery track in a centered dialog, with two waybill numbers in the header and a list
 * of track entries, or an empty placeholder when there are none. setData only stores the bean, and
 * initData reads it to fill the views, so a later setData call does not redraw them. Each list row
 * sends its content to CommonUtils, then stretches its timeline line once the row has been laid
 * out. onStart sizes the window to the screen.
 */
package net.elrotia.shop.widget.dialogfragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.ext.getScreenWidth

import net.elrotia.shop.R
import net.elrotia.shop.bean.OrderLogContentBean
import net.elrotia.shop.databinding.DialogOrderLogBinding
import net.elrotia.shop.databinding.ItemOrderLogBinding
import net.elrotia.shop.part.order.bean.net.OrderDeliveryTrackNetBean
import net.elrotia.shop.part.order.bean.net.OrderLogBean
import net.elrotia.shop.utils.CommonUtils
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator
import net.elrotia.shop.widget.databindingadapter.SingleTypeBindingAdapter

class OrderLogDialogFragment : BaseDialogFragment<DialogOrderLogBinding>() {
    var deliveryTrack: OrderDeliveryTrackNetBean? = null
    var adapter: SingleTypeBindingAdapter<OrderLogBean, ItemOrderLogBinding>? = null
    override fun getLayoutRes(): Int = R.layout.dialog_order_log
    override fun initView(context: Context, rootView: View, attrs: AttributeSet?) {
    }

    override fun initData(context: Context) {
        // Exposes this fragment to the layout's data binding as its view variable.
        mBinding.view = this
        deliveryTrack?.let {
            // A null or empty waybill number is shown as "N/A".
            mBinding.tvStartDeliveryNo.text = "Tracking No: ${if (TextUtils.isEmpty(it.logisticsWaybillNumber)) "N/A" else it.logisticsWaybillNumber}"
            mBinding.tvEndDeliveryNo.text = "Waybill No: ${if (TextUtils.isEmpty(deliveryTrack!!.endWaybillNumber)) "N/A" else deliveryTrack!!.endWaybillNumber}"
        }
        // A null bean, a null list or an empty list all show llEmpty instead of the list.
        if (deliveryTrack == null || deliveryTrack?.tracks == null || deliveryTrack!!.tracks!!.isEmpty()) {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.llEmpty.visibility = View.VISIBLE
        } else {
            adapter = SingleTypeBindingAdapter<OrderLogBean, ItemOrderLogBinding>(baseActivity, deliveryTrack?.tracks, R.layout.item_order_log)
            mBinding.recyclerView.layoutManager = LinearLayoutManager(baseActivity).apply {
                // Lets RecyclerView's auto-measure pass size the list from its items.
                isAutoMeasureEnabled = true
            }
            mBinding.recyclerView.adapter = adapter
            // The decorator supplies position before viewType, so the call swaps them to match
            // onBindItem's parameter order.
            adapter!!.setItemDecorator(BaseDataBindingDecorator<ItemOrderLogBinding, OrderLogBean> { binding, position, viewType, item ->
                onBindItem(binding, viewType, position, item)
            })
        }
    }

    private fun onBindItem(binding: ItemOrderLogBinding, viewType: Int, position: Int, item: OrderLogBean) {

        // This zero is passed as both width arguments below.
        var mWidth = 0
        val data = mutableListOf<OrderLogContentBean>()
        CommonUtils.getOrderLogContentList(mWidth, mWidth, binding.tvDesc, item.content, data)
        // Posting defers the resize until the row is laid out, so root.height holds the measured
        // height rather than the value before layout.
        binding.root.post { syncLineHeight(binding) }
    }

    // Stretch the timeline line to the full height of the laid-out item
    private fun syncLineHeight(binding: ItemOrderLogBinding) {
        var mLineParams = binding.vLine.getLayoutParams() as RelativeLayout.LayoutParams
        mLineParams.height = binding.root.height
        // Assigning layoutParams back requests a new layout; changing the height field alone would
        // not.
        binding.vLine.layoutParams = mLineParams
    }

    override fun initEvent(context: Context) {
    }

    override fun getGravity(): Int = Gravity.CENTER
    fun onEmpty() {
    }

    override fun onStart() {
        super.onStart()

        val dialog = getDialog()!!
        val window = dialog.window!!
        val displayHeight = window.context.getScreenHeight()
            // Clearing the decor padding lets the sizes set below apply without insets.
            window.decorView.setPadding(0, 0, 0, 0)
        var params = window.attributes
        // If dp2px(40) yields 120 on a 1080px-wide screen, the width is 960px; a 2400px screen
        // height gives 1440px.
        params.width = window.context.getScreenWidth() - window.context.dp2px(40)
        params.height = (displayHeight * 0.6).toInt()
        params.gravity = Gravity.CENTER
        window.attributes = params
        // A ColorDrawable with no color is transparent and replaces the default dialog background.
        window.setBackgroundDrawable( ColorDrawable())

    }

    fun setData(orderLogBeans: OrderDeliveryTrackNetBean?){
        deliveryTrack = orderLogBeans
    }
}
