/*
 * Builds the pay method card. It merges the shop's own pay methods into the channel list that the
 * pay library supplies. It checks the one channel whose code matches the current selection and
 * hands the list to the payChannelList view. Wallet and web page requests from that view are
 * passed on to callBack. updateWalletInfo and checkSelectCanPay both delegate to the same
 * payChannelList view.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.elrotia.data.module.pay.bean.PayMethodItemBean
import com.elrotia.pay.beans.LPChannelListViewData
import com.elrotia.pay.beans.LPRespChannelItem
import com.elrotia.pay.beans.LPSelectChannelInfo
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.pay.beans.LPayInfo
import com.elrotia.pay.logic.callback.LPChannelSelectCallback
import com.elrotia.pay.logic.callback.LPNormalInputEmptyDialogCallback
import com.elrotia.pay.logic.callback.LPWalletCallback
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutPlaceOrderPayMethodBinding

class PlaceOrderPayMethodLayout : BaseLinearLayout<LayoutPlaceOrderPayMethodBinding> {

    var payMethodChangedListener: OnPayMethodCheckedChangeListener? = null
    /**
     * Receives wallet page and web page requests, and is also passed straight to payChannelList.
     * While it is null, those requests are dropped.
     */
    var callBack: LPChannelSelectCallback? = null

    override fun layout(): Int {
        return R.layout.layout_place_order_pay_method
    }

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        orientation = LinearLayout.VERTICAL
        setPadding(dp2px(10), dp2px(15), dp2px(10), 0)
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
    }

    /**
     * Appends the converted pay methods to channelInfo.channelList (a new list on channelInfo). It
     * then sets the checked state and hands the whole list to payChannelList.
     */
    fun setPayChannels(
        channelInfo: LPChannelListViewData,
        walletInfo: LPWalletInfo?,
        payMethods: List<PayMethodItemBean>?,
        selectChannelData: LPSelectChannelInfo?
    ) {
        // A method is kept only if available == 1. Id 1 is kept only when paymentNature == 2. For
        // example, id 1 with paymentNature 1 is skipped, and id 2 with available 1 becomes "cod".
        payMethods?.forEach { filterPayMethod ->
            if (!(filterPayMethod.id == 1 && filterPayMethod.paymentNature != 2) && filterPayMethod.available == 1) {
                val channelItem = LPRespChannelItem()
                // Any id other than 1, 2 or 3 gets an empty channel code.
                channelItem.channelCode = when (filterPayMethod.id) {
                    1 -> {
                        "helpPay"
                    }
                    2 -> {
                        "cod"
                    }
                    3 -> {
                        "pre"
                    }
                    else -> {
                        ""
                    }
                }
                channelItem.channelIcon = filterPayMethod.logo.toString()
                channelItem.channelName = filterPayMethod.name ?: ""
                channelItem.channelType = "custom"
                // This default is overwritten by the selection pass below.
                channelItem.isChecked = filterPayMethod.isDefault
                channelInfo.channelList += channelItem
            }
        }
        // The checked state is rebuilt for every item, including the ones that were already in the
        // list. Only a code equal to the selected payChannelCode stays checked. A null selection
        // leaves no item with a non-null code checked.
        channelInfo.channelList.forEach { channelItem ->
            channelItem.isChecked = selectChannelData?.payChannelCode == channelItem.channelCode
        }
        mDataBinding.payChannelList.setChannelData(
            channelInfo.channelList,
            walletInfo,
            LPayInfo(channelInfo.currency, channelInfo.amount),
            object : LPWalletCallback {
                override fun toWalletPage() {
                    // A null walletInfo is reported as not initialized.
                    callBack?.toWalletPage(walletInfo?.initialized ?: false)
                }

                override fun toWebPage(url: String) {
                    callBack?.toWebPage(url)
                }

                override fun setPayNowEnable(enable: Boolean) {
                }
            },
            callBack
        )
    }

    fun updateWalletInfo(walletInfo: LPWalletInfo) {
        mDataBinding.payChannelList.updateWalletInfo(walletInfo)
    }

    /**
     * The result comes entirely from payChannelList, and emptyCallback is passed through to it
     * unchanged.
     */
    fun checkSelectCanPay(emptyCallback: LPNormalInputEmptyDialogCallback?): Boolean {
        return mDataBinding.payChannelList.checkSelectCanPay(emptyCallback)
    }

    interface OnPayMethodCheckedChangeListener {
        fun onCheckedChanged(view: View, position: Int, isChecked: Boolean)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
