/*
 * Placeholder for an empty cart, offering two ways out: one button opens search and the other
 * opens the flash-sale list. The flash-sale route passes a traffic-source bean tagged "cart" so
 * the visit is attributed to the cart.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.util.AttributeSet
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutCartEmptyBinding
import net.elrotia.shop.part.search.activity.SearchV2Activity
import net.elrotia.shop.utils.IntentController

class CartEmptyLayout : BaseConstraintLayout<LayoutCartEmptyBinding> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
        // This keeps 40dp of empty space below the content.
        setPadding(0, 0, 0, dp2px(40))
        setBackgroundColor(resources.getColor(R.color.app_bg_color_f5f5f5))
        mBinding.btnGoSearch.setOnClickListener {
            SearchV2Activity.start(context)
        }
        mBinding.btnGoFlashSale.setOnClickListener {
            // A new bean is built on each tap, so no tracking state carries over between visits.
            IntentController.toFlashSalesListActivity(context, TrafficSourceTrackBean("cart"))
        }
    }
}
