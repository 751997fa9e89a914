/*
 * Shows a list of service labels as text views, each with a leading icon, inside the flServices
 * container of the bound layout. initView only sets padding, and setServiceData rebuilds the
 * container from scratch on each call.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsServiceBinding

class DetailsServiceView : BaseConstraintLayout<LayoutDetailsServiceBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        val dp10 = context.dp2px(10)
        val dp12 = context.dp2px(12)
        // Horizontal padding is 10dp and vertical padding 12dp, each converted to pixels for the
        // current screen density.
        setPadding(dp10, dp12, dp10, dp12)

    }

    fun setServiceData(services: List<String>) {
        // Clearing first makes repeated calls replace the labels instead of appending to them; an
        // empty list leaves the container empty.
        mBinding.flServices.removeAllViews()
        services.forEach {
            TextView(context).apply {
                textSize = 13f
                setTextColor(resources.getColor(R.color.data_gray_666))
                val drawable =
                    ResourcesCompat.getDrawable(resources, R.mipmap.ic_details_service, null)
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                compoundDrawablePadding = context.dp2px(4)
                text = it

            }.also { textView ->
                mBinding.flServices.addView(textView)
            }

        }
    }
}
