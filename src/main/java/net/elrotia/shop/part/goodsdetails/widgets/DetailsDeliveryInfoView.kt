/*
 * Delivery section of the goods details page. It shows a loading indicator, an HTML-formatted
 * delivery time, the selected address and a logistics-type badge whose text, color and icon depend
 * on a type code. setLogisticsType records which of "fbk", "ds" or "gs" was given in three flags
 * and installs the click handlers for the return-policy and shopping-security rows. The
 * return-policy click reads those flags to choose which policy page opens in a WebView dialog.
 * Neither row responds to clicks until setLogisticsType has been called.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elrotia.data.http.HttpConstant
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.webview.WebViewDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsDeliveryInfoBinding
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity

class DetailsDeliveryInfoView
    : BaseConstraintLayout<LayoutDetailsDeliveryInfoBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // setLogisticsType sets these so that at most one is true. A null, empty or unrecognised code
    // leaves them as they were, which is all false at first.
    private var fbkLogistics: Boolean = false
    private var dsLogistics: Boolean = false
    private var gsLogistics: Boolean = false

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        val spaceHorizontal = context.dp2px(10)
        val spaceVertical = context.dp2px(12)
        setPadding(spaceHorizontal, spaceVertical, spaceHorizontal, spaceVertical)
        val indicatorColor = ContextCompat.getColor(context, R.color.data_black_150000)
        // SRC_IN keeps each icon's alpha shape and paints it entirely in the tint color.
        mBinding.ivLogisticsPolicy.setColorFilter(
            indicatorColor,
            PorterDuff.Mode.SRC_IN
        )
        mBinding.ivLogisticsSecurity.setColorFilter(
            indicatorColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    // Takes a View visibility constant such as VISIBLE or GONE and applies it unchanged.
    fun setDeliveryLoadingVisible(visible: Int) {
        mBinding.logisticsLoading.setVisibility(visible)
    }

    // The loading indicator is always hidden here. A null or empty time hides the row. Otherwise
    // the string is parsed as HTML, so markup in it renders as styling rather than literal tags.
    fun setLogisticsInfo(logisticsTime: String?) {
        mBinding.logisticsLoading.setVisibility(View.GONE)
        mBinding.tvLogisticsTime.setVisibility(
            if (logisticsTime == null || logisticsTime.length == 0) View.GONE else View.VISIBLE
        )
        if (logisticsTime != null && logisticsTime.length > 0) {
            mBinding.tvLogisticsTime.setText(Html.fromHtml(logisticsTime))
        }
    }

    fun setLogisticsType(activity: GoodsDetailNewActivity, logisticsType: String?) {
        // All four views are shown first and hidden again only for a null or empty type. An
        // unrecognised non-empty code keeps them visible with whatever text, color and icon an
        // earlier call set.
        mBinding.tvLogisticesType.setVisibility(View.VISIBLE)
        mBinding.ivLogisticsType.setVisibility(View.VISIBLE)
        mBinding.tvLogisticsTime.setVisibility(View.VISIBLE)
        mBinding.line1.setVisibility(View.VISIBLE)
        if (logisticsType == "fbk") {
            mBinding.tvLogisticesType.setText(context.resources.getString(R.string.text_logistic_by_km))
            mBinding.tvLogisticesType.setTextColor(context.resources.getColor(R.color.data_color_f87622))
            mBinding.ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_fbk)
            fbkLogistics = true
            dsLogistics = false
            // Chained assignment: gsLogistics takes the false just stored in dsLogistics, so only
            // fbkLogistics stays true.
            gsLogistics = dsLogistics
        } else if (logisticsType == "ds") {
            mBinding.tvLogisticesType.setText(context.resources.getString(R.string.text_logistic_local))
            mBinding.tvLogisticesType.setTextColor(context.resources.getColor(R.color.color_44b65b))
            mBinding.ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_ds)
            dsLogistics = true
            fbkLogistics = false
            gsLogistics = fbkLogistics
        } else if (logisticsType == "gs") {
            mBinding.tvLogisticesType.setText(context.resources.getString(R.string.text_logistic_oversea))
            mBinding.tvLogisticesType.setTextColor(context.resources.getColor(R.color.purple_60))
            mBinding.ivLogisticsType.setImageResource(R.mipmap.ic_details_logistics_gs)
            gsLogistics = true
            fbkLogistics = false
            dsLogistics = fbkLogistics
        } else if (logisticsType == null || logisticsType.length == 0) {
            mBinding.tvLogisticesType.setVisibility(View.GONE)
            mBinding.ivLogisticsType.setVisibility(View.GONE)
            mBinding.tvLogisticsTime.setVisibility(View.GONE)
            mBinding.line1.setVisibility(View.GONE)
        }
        // The listeners are replaced on every call. They capture the given activity so they can
        // reach its fragment manager later.
        mBinding.clReturnPolicy.setOnClickListener { v -> onReturnPolicyClick(activity, v) }
        mBinding.clShoppingSecurity.setOnClickListener { v -> onShoppingSecurityClick(activity, v) }
    }

    private fun onReturnPolicyClick(activity: GoodsDetailNewActivity, v: View) {
        // The flags are checked in the order fbk, ds, gs, with the default URL when none is set.
        // Example: after setLogisticsType(activity, "ds"), only dsLogistics is true, so the DS
        // policy page opens.
        val f = WebViewDialogFragment.newInstance(
            if (fbkLogistics) HttpConstant.getFBKReturnPolicyUrl() else if (dsLogistics) HttpConstant.getDSReturnPolicyUrl() else if (gsLogistics) HttpConstant.getGSReturnPolicyUrl() else HttpConstant.getDefaultReturnPolicyUrl()
        )
        val manager = activity.supportFragmentManager
        // The tag names this dialog inside the activity's fragment manager.
        f.show(manager, "return policy")
        // Reports the click to the Sensors Data analytics tracker after the dialog has been shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onShoppingSecurityClick(activity: GoodsDetailNewActivity, v: View) {
        val f = WebViewDialogFragment.newInstance(HttpConstant.getShoppingSecurityUrl())
        val manager = activity.supportFragmentManager
        f.show(manager, "shopping security")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setSelectAddressText(areaNameText: String) {
        mBinding.tvLogisticsDefaultAddress.setText(areaNameText)
    }
}
