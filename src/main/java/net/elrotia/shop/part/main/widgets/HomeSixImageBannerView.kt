/*
 * Shows five or six banner images in a grid over a background image, and reports taps on them to a
 * listener with the tapped position and its HomeBannerBean. setMultiBannerView stores the list and
 * listener, then passes the background URL and callback to setBannerView. setItemBanners and
 * onClick both read the stored list with !!, so setMultiBannerView must run before either of them.
 * Every tap is sent to analytics, whether or not a listener is set.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.module.banner.HomeBannerBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeMultiImageBanner6Binding

class HomeSixImageBannerView: BaseMultiImageBannerView<LayoutHomeMultiImageBanner6Binding>, View.OnClickListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    override fun setItemBanners() {
        // A list of exactly five items hides the sixth slot with INVISIBLE, so it keeps its space
        // in the layout and the grid keeps its shape. Any other size shows that slot.
        mBinding.ivItemMultiSix.visibility = if (mMultiBannerBeanList!!.size == 5) View.INVISIBLE else
            View.VISIBLE
        mBinding.ivItemMultiOne.setOnClickListener(this)
        mBinding.ivItemMultiTwo.setOnClickListener(this)
        mBinding.ivItemMultiThree.setOnClickListener(this)
        mBinding.ivItemMultiFour.setOnClickListener(this)
        mBinding.ivItemMultiFive.setOnClickListener(this)
        // The sixth slot is clickable only when the list has exactly six items; with five, its
        // listener is cleared so a tap on the blank slot does nothing.
        mBinding.ivItemMultiSix.setOnClickListener(if (mMultiBannerBeanList!!.size == 6) this else null)
        // Indexes 0 to 4 are read without a size check, so the list needs at least five items or
        // these lines throw IndexOutOfBoundsException.
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiOne, mMultiBannerBeanList!![0].imageUrl)
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiTwo, mMultiBannerBeanList!![1].imageUrl)
        ImageBindingAdapter
            .loadImageUrl(mBinding.ivItemMultiThree, mMultiBannerBeanList!![2].imageUrl)
        ImageBindingAdapter
            .loadImageUrl(mBinding.ivItemMultiFour, mMultiBannerBeanList!![3].imageUrl)
        ImageBindingAdapter
            .loadImageUrl(mBinding.ivItemMultiFive, mMultiBannerBeanList!![4].imageUrl)
        // The sixth image is loaded only for a six-item list; for five items the slot stays empty.
        if (mMultiBannerBeanList!!.size == 6) {
            ImageBindingAdapter
                .loadImageUrl(mBinding.ivItemMultiSix, mMultiBannerBeanList!![5].imageUrl)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Without a listener a tap is only tracked, and the early return skips the position
        // dispatch below.
        if (null == mClickListener) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val viewId = v.id
        when (viewId) {
            // For each slot, the position passed matches the list index of the image shown there:
            // for example, slot four reports position 3 and item 3.
            R.id.iv_item_multi_one -> mClickListener!!.onItemClick(
                v, 0,
                mMultiBannerBeanList!![0]
            )

            R.id.iv_item_multi_two ->
                mClickListener!!.onItemClick(v, 1, mMultiBannerBeanList!![1])

            R.id.iv_item_multi_three ->
                if (mMultiBannerBeanList!!.size <= 2) mClickListener!!.onItemClick(
                    v, 1,
                    mMultiBannerBeanList!![1]
                )
                else mClickListener!!.onItemClick(v, 2, mMultiBannerBeanList!![2])

            R.id.iv_item_multi_four ->
                mClickListener!!.onItemClick(v, 3, mMultiBannerBeanList!![3])

            R.id.iv_item_multi_five ->
                mClickListener!!.onItemClick(v, 4, mMultiBannerBeanList!![4])

            R.id.iv_item_multi_six ->
                mClickListener!!.onItemClick(v, 5, mMultiBannerBeanList!![5])

            else -> {}
        }
        // Runs for every view id, including ids that match no slot, so each tap that reaches
        // dispatch is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setMultiBannerView(
        bgImageUrl: String?,
        multiBannerBeanList: List<HomeBannerBean>,
        clickListener: OnMultiItemClickListener?, callback: ImageLoadCompleteCallback? = null
    ) {
        mMultiBannerBeanList = multiBannerBeanList
        mClickListener = clickListener
        // The background image goes through setBannerView with the fixed value 362; the load
        // callback is optional and defaults to null.
        setBannerView(mBinding.ivBg, bgImageUrl, 362, callback)
    }
}
