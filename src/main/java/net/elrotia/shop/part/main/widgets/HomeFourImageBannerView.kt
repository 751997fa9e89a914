/*
 * Shows a background image with up to four banner images over it, and reports a tap on each image
 * to a listener the caller supplies, along with the image's index and its banner bean.
 * setMultiBannerView stores the banner list and listener in inherited fields and passes the
 * background image view to the base class's setBannerView. setItemBanners reads that stored list
 * to load the images, set their visibility and attach click handling. onClick reads the same list
 * to pick the bean for the tapped view, so the list must be set before either of those two runs.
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
import net.elrotia.shop.databinding.LayoutHomeMultiImageBanner4Binding

class HomeFourImageBannerView : BaseMultiImageBannerView<LayoutHomeMultiImageBanner4Binding>, View.OnClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 设置多图排版的样式
     */
    fun setImageVisibility(two: Int, three: Int, four: Int) {
        // Only images two to four are changed here, each taking one of the View visibility
        // constants; the first image's visibility is never touched by this method.
        mBinding.ivItemMultiTwo.visibility = two
        mBinding.ivItemMultiFour.visibility = four
        mBinding.ivItemMultiThree.visibility = three
    }

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // With no listener the tap is still tracked before returning, so analytics records it even
        // though nothing is dispatched.
        if (null == mClickListener) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (v.id == R.id.iv_item_multi_one) {
            mClickListener!!.onItemClick(v, 0, mMultiBannerBeanList!![0])
        } else if (v.id == R.id.iv_item_multi_two) {
            mClickListener!!.onItemClick(v, 1, mMultiBannerBeanList!![1])
        } else if (v.id == R.id.iv_item_multi_three) {
            // When the list holds two or fewer beans, a tap on the third image reports index 1 and
            // the second bean instead of index 2.
            if (mMultiBannerBeanList!!.size <= 2)
                mClickListener!!.onItemClick(v, 1, mMultiBannerBeanList!![1])
            else
                mClickListener!!.onItemClick(v, 2, mMultiBannerBeanList!![2])
        } else if (v.id == R.id.iv_item_multi_four) {
            mClickListener!!.onItemClick(v, 3, mMultiBannerBeanList!![3])
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun setItemBanners() {
        // The checks below run in order, and each later block overrides the listeners and
        // visibility set by the earlier ones, so the final state comes from the largest threshold
        // reached. For three beans, images one to three load and are clickable while the fourth is
        // hidden with no listener. An empty list changes nothing here. A list longer than four
        // fails the last check, so the fourth image stays hidden.
        val bannerBeanList = mMultiBannerBeanList!!
        if (bannerBeanList.isNotEmpty()) {
            mBinding.ivItemMultiOne.setOnClickListener(this)
            mBinding.ivItemMultiTwo.setOnClickListener(null)
            mBinding.ivItemMultiThree.setOnClickListener(null)
            mBinding.ivItemMultiFour.setOnClickListener(null)
            ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiOne, bannerBeanList[0].imageUrl)
            setImageVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE)
        }
        if (bannerBeanList.size >= 2) {
            mBinding.ivItemMultiTwo.setOnClickListener(this)
            mBinding.ivItemMultiThree.setOnClickListener(null)
            mBinding.ivItemMultiFour.setOnClickListener(null)
            ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiTwo, bannerBeanList[1].imageUrl)
            setImageVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
        }
        if (bannerBeanList.size >= 3) {
            mBinding.ivItemMultiThree.setOnClickListener(this)
            mBinding.ivItemMultiFour.setOnClickListener(null)
            ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiThree, bannerBeanList[2].imageUrl)
            setImageVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE)
        }
        if (bannerBeanList.size == 4) {
            mBinding.ivItemMultiFour.setOnClickListener(this)
            ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiFour, bannerBeanList[3].imageUrl)
            setImageVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE)
        }
    }

    /**
     * 設置多圖輪播顯示
     */
    fun setMultiBannerView(
        bgImageUrl: String?,
        multiBannerBeanList: List<HomeBannerBean>,
        clickListener: BaseMultiImageBannerView.OnMultiItemClickListener?,
        callback: BaseMultiImageBannerView.ImageLoadCompleteCallback? = null) {
        // The list and listener are replaced on every call; the background URL, 220 and the
        // optional callback go to the base class unchanged.
        mMultiBannerBeanList = multiBannerBeanList
        mClickListener = clickListener
        setBannerView(mBinding.ivBg,
                      bgImageUrl,
                      220,
                      callback)
    }
}
