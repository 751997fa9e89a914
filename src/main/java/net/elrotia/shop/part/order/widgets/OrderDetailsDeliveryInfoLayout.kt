/*
 * Shows the delivery card on an order details screen: contact name, phone and address, plus a
 * delivery row with the latest logistics date and text once the order is far enough along.
 * setAddressInfo must run before setLogisticInfo. The logistics call writes into the bean that
 * setAddressInfo stored and does nothing while that bean is null. Taps on the delivery row are
 * passed on to deliveryInfoClickListener, which the host assigns.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px

import net.elrotia.shop.R
import net.elrotia.shop.bean.OrderLogContentBean
import net.elrotia.shop.databinding.LayoutOrderDetailsDeliveryInfoBinding
import net.elrotia.shop.part.order.OrderLogisticUtils
import net.elrotia.shop.part.order.bean.OrderDetailsDeliveryInfoViewBean

class OrderDetailsDeliveryInfoLayout : BaseLinearLayout<LayoutOrderDetailsDeliveryInfoBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Kept so that setLogisticInfo can record the logistics fields on the same bean; it is null
     * until setAddressInfo runs.
     */
    private var deliveryInfoBean: OrderDetailsDeliveryInfoViewBean? = null
    var deliveryInfoClickListener: View.OnClickListener? = null

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        orientation = VERTICAL
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
        setPadding(dp2px(10), 0, dp2px(10), 0)

        // The listener is read at click time, so it can be set or replaced after the view has been
        // inflated.
        mDataBinding.clDeliveryInfo.setOnClickListener {
            deliveryInfoClickListener?.onClick(it)
        }
    }

    override fun layout(): Int = R.layout.layout_order_details_delivery_info

    fun setAddressInfo(deliveryInfoViewBean: OrderDetailsDeliveryInfoViewBean) {
        deliveryInfoBean = deliveryInfoViewBean
        // Orders with status 4 or higher show the delivery row and its divider. For example,
        // status 3 hides both while the address fields still show.
        val canShowDeliveryInfo = deliveryInfoViewBean.orderStatus >= 4
        mDataBinding.clDeliveryInfo.visibility = if (canShowDeliveryInfo) VISIBLE else GONE
        mDataBinding.tvContactName.text = deliveryInfoViewBean.addressContactName
        mDataBinding.tvContactPhone.text = deliveryInfoViewBean.addressPhone
        mDataBinding.tvAddressInfo.text = deliveryInfoViewBean.addressText
        mDataBinding.viewDivider.visibility = if (canShowDeliveryInfo) VISIBLE else GONE

    }

    /**
     * Takes a View visibility constant and overrides, for both the row and the divider, the
     * status-based choice made in setAddressInfo.
     */
    fun setDeliveryVisible(visible: Int) {
        mDataBinding.clDeliveryInfo.visibility = visible
        mDataBinding.viewDivider.visibility = visible
    }

    fun setLogisticInfo(logisticDate: String?, logisticText: String?) {
        deliveryInfoBean?.apply {
            deliveryDate = logisticDate
            deliveryInfo = logisticText
            // Formats the date in the user's country time zone, or in Africa/Nairobi when there is
            // no country info or it has no zone.
            mDataBinding.tvDeliveryDate.text = TimeUtil.getTimeForTimeZone(
                deliveryDate,
                "dd MMM, yyyy HH:mm",
                UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
            )

            val contentList = ArrayList<OrderLogContentBean>()
            // The text view is not set directly here. It is handed to OrderLogisticUtils with the
            // logistics text (empty when null) and an empty list.
            OrderLogisticUtils.getOrderLogContentList(0, 0, mDataBinding.tvDeliveryInfo, deliveryInfo ?: "", contentList.toMutableList())
        }
    }

}
