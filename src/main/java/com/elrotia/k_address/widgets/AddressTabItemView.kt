/*
 * Tab cell for address selection that inflates its layout through BaseLinearLayout and renders one
 * AddressTabBean. setTabData has to be called again for each state change; it sets the label,
 * selected styling, the indicator and whether the tab takes space.
 */
package com.elrotia.k_address.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elrotia.k_address.R
import com.elrotia.k_address.bean.AddressTabBean
import com.elrotia.k_address.databinding.AddressLayoutAddressTabItemBinding
import com.elrotia.widgets.base.BaseLinearLayout
import com.elrotia.widgets.ext.dp2px

class AddressTabItemView : BaseLinearLayout<AddressLayoutAddressTabItemBinding> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        // Lays children out vertically and pads the tab 10dp on the left and right.
        orientation = VERTICAL
        setPadding(dp2px(10),0,dp2px(10),0)
    }

    override fun layout(): Int {
        return R.layout.address_layout_address_tab_item
    }


    fun setTabData(tabBean: AddressTabBean) {
        with(mDataBinding){
            // An empty name falls back to defaultName, so the tab is never left without text.
            tvTab.text = if(tabBean.name.isEmpty()) tabBean.defaultName else tabBean.name
            tvTab.setTextColor( if (tabBean.isSelect) context.resources.getColor( R.color.data_red_E14646) else context.resources.getColor( R.color.data_black_150000))
            tvTab.paint.isFakeBoldText=tabBean.isSelect //字体加粗
            // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected
            // tabs stay the same height.
            viewIndicator.visibility = if(tabBean.isSelect) View.VISIBLE else View.INVISIBLE
            // Inside with(mDataBinding), this visibility resolves to the tab view itself. A tab
            // whose bean has visible false is removed from layout.
            visibility = if(tabBean.visible) View.VISIBLE else View.GONE
        }
    }
}
