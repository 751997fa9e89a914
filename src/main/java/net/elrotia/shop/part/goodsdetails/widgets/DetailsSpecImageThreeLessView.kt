/*
 * Renders one selectable spec value as an image tile with its text, tinted by state. setData loads
 * the image with a default placeholder. It then picks the text colour and background from whether
 * the value is checked, unavailable or sold out, and toggles the sold-out badge and the gray
 * overlay. setPreviewOnClickListener only wires the preview icon.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.widgets.base.BaseConstraintLayout
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsSpecImageThreeLessBinding
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean

class DetailsSpecImageThreeLessView : BaseConstraintLayout<LayoutDetailsSpecImageThreeLessBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    fun setData(specValueBean: SpecValueViewBean) {

        ImageBindingAdapter.loadImageUrl(
            mBinding.ivSpecImage,
            specValueBean.imageUrl,
            R.mipmap.ic_placeholder_default
        )
        mBinding.tvSpecValue.text = specValueBean.value
        // 颜色
        var textColor = R.color.data_black_333333
        var bgDrawableId = R.drawable.shape_details_spec_image_normal
        // Later rules override earlier ones: the normal look is the default, being checked
        // switches to the selected look, and being checked while sold out or unavailable switches
        // again; an unchecked unavailable tile keeps the normal colours and relies on the overlay.
        if (specValueBean.isChecked) {
            //选择
            textColor = R.color.data_red_dd3131
            bgDrawableId = R.drawable.shape_details_spec_image_selected
        }
        if (specValueBean.isChecked && (specValueBean.isSoldOut || !specValueBean.available)) {
            textColor = R.color.text_color_e02020_trans_30
            bgDrawableId = R.drawable.shape_details_spec_image_soldout_selected
        }
        val background = ResourcesCompat.getDrawable(resources, bgDrawableId, null)
        mBinding.ctlThreeLessContainer.background = background
        //设置配色
        mBinding.tvSpecValue.setTextColor(resources.getColor(textColor))
        //是否售罄
        mBinding.ivDetailsSoldOut.visibility =
            if (specValueBean.available && specValueBean.isSoldOut) View.VISIBLE else View.GONE
        // The badge shows only when the value is available and sold out, while the overlay covers
        // any value that is unavailable or sold out; for example, available=false with
        // isSoldOut=true gives the overlay without the badge.
        mBinding.viewGrayOverlay.visibility =
            if (!specValueBean.available || specValueBean.isSoldOut) View.VISIBLE else View.GONE

    }

    fun setPreviewOnClickListener(clickListener: OnClickListener?) {

        mBinding.ivSpecImagePreview.setOnClickListener(clickListener)

    }

}
