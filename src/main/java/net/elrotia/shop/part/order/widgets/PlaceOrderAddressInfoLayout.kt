/*
 * Shows the delivery address card when an order is being placed, or an add-address prompt when
 * there is no address. setAddressInfo chooses between the two from the bean's id, marks an
 * unusable address with a prompt and a cover view, and makes the whole card open the address list.
 */
package net.elrotia.shop.part.order.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.module.address.AddressBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutPlaceOrderAddressInfoBinding

class PlaceOrderAddressInfoLayout : BaseConstraintLayout<LayoutPlaceOrderAddressInfoBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        background = ResourcesCompat.getDrawable(resources, R.drawable.shape_home_card, null)
        setPadding(dp2px(2))
    }

    fun setAddressInfo(addressBean: AddressBean?) {
        // A null bean or an id of 0 or less counts as no address; for example, id 0 shows
        // tvAddAddress and hides the address group.
        if ((addressBean?.id ?: 0L) > 0L) {
            mBinding.groupAddress.isVisible = true
            mBinding.tvAddAddress.isVisible = false

            mBinding.tvContactName.text = addressBean!!.name
            mBinding.tvContactPhone.text = addressBean.phone
            mBinding.tvAddressInfo.text = addressBean.address + "," + addressBean.getAreaNameListText()

            // Status 2 marks an address that can't be used for this order
            mBinding.tvAddressInvalid.apply {
                // The text is set only for status 2, and a null disabledPrompt falls back to the
                // stock string; visibility is still reset on every call.
                if (addressBean.status == 2) {
                    text = addressBean.disabledPrompt
                        ?: this@PlaceOrderAddressInfoLayout.context.getString(R.string.text_address_not_supported)
                }
                isVisible = addressBean.status == 2
            }
            mBinding.viewInvalidCover.isVisible = addressBean.status == 2

        } else {
            mBinding.groupAddress.isVisible = false
            mBinding.tvAddAddress.isVisible = true
        }
        // The listener is set in both branches, so the card can be tapped with or without an
        // address; each call replaces the previous listener.
        setOnClickListener {
            PageJumpUtils.toMyAddressList(true)
        }
    }

}
