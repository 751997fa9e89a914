/*
 * Shows up to eight banner images over a background image and reports taps to a listener with the
 * banner's list index and bean. setMultiBannerView stores the banner list and listener, then hands
 * the background to the base class's setBannerView. setItemBanners wires click handlers and loads
 * each slot's image from that stored list, and onClick reads the same list. The list therefore has
 * to be set before either of them runs. The eighth slot takes part only when at least eight
 * banners are present.
 */
package net.elrotia.shop.part.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.module.banner.HomeBannerBean
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutHomeMultiImageBanner8Binding

class HomeEightImageBannerView:BaseMultiImageBannerView<LayoutHomeMultiImageBanner8Binding> ,
    View.OnClickListener {

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    override fun initView(attrs: AttributeSet?) {
        super.initView(attrs)
    }

    /**
     * Returns without doing anything while no listener is set. Otherwise each image view id maps
     * to a fixed list index, which is reported together with the bean at that index. For example,
     * a tap on the fifth image reports index 4 and the fifth bean.
     */
    override fun onClick(v: View) {
        if (mClickListener == null) {
            return;
        }
        when (v.id) {
            R.id.iv_item_multi_one -> {
                mClickListener!!.onItemClick(v, 0, mMultiBannerBeanList!![0]);
            }
            R.id.iv_item_multi_two -> {
                mClickListener!!.onItemClick(v, 1, mMultiBannerBeanList!![1]);
            }
            R.id.iv_item_multi_three -> {
                // With two banners or fewer the third slot reports the second banner
                if (mMultiBannerBeanList!!.size <= 2) {
                    mClickListener!!.onItemClick(v, 1, mMultiBannerBeanList!![1]);
                } else{
                    mClickListener!!.onItemClick(v, 2, mMultiBannerBeanList!![2]);
                }
            }
            R.id.iv_item_multi_four -> {
                mClickListener!!.onItemClick(v, 3, mMultiBannerBeanList!![3]);
            }
            R.id.iv_item_multi_five -> {
                mClickListener!!.onItemClick(v, 4, mMultiBannerBeanList!![4]);
            }
            R.id.iv_item_multi_six -> {
                mClickListener!!.onItemClick(v, 5, mMultiBannerBeanList!![5]);
            }
            R.id.iv_item_multi_seven -> {
                mClickListener!!.onItemClick(v, 6, mMultiBannerBeanList!![6]);
            }
            R.id.iv_item_multi_eight -> {
                mClickListener!!.onItemClick(v, 7, mMultiBannerBeanList!![7]);
            }
        }
    }

    /**
     * Reads indices 0 through 6 without any check, so the list needs at least seven entries. Any
     * banners past the eighth are ignored.
     */
    override fun setItemBanners() {
        // With exactly seven banners the eighth slot keeps its space but is hidden
        mBinding.ivItemMultiEight.visibility=if (mMultiBannerBeanList!!.size==7)INVISIBLE else VISIBLE
        mBinding.ivItemMultiOne.setOnClickListener(this);
        mBinding.ivItemMultiTwo.setOnClickListener(this);
        mBinding.ivItemMultiThree.setOnClickListener(this);
        mBinding.ivItemMultiFour.setOnClickListener(this);
        mBinding.ivItemMultiFive.setOnClickListener(this);
        mBinding.ivItemMultiSix.setOnClickListener(this);
        mBinding.ivItemMultiSeven.setOnClickListener(this);
        // With seven banners the eighth view gets no listener, so the index 7 branch in onClick
        // cannot run against a missing entry.
        mBinding.ivItemMultiEight.setOnClickListener(if (mMultiBannerBeanList!!.size >= 8) this else null);

        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiOne, mMultiBannerBeanList!![0].imageUrl);
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiTwo, mMultiBannerBeanList!![1].imageUrl);
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiThree, mMultiBannerBeanList!![2].imageUrl);
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiFour, mMultiBannerBeanList!![3].imageUrl);
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiFive, mMultiBannerBeanList!![4].imageUrl);
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiSix, mMultiBannerBeanList!![5].imageUrl);
        ImageBindingAdapter.loadImageUrl(mBinding.ivItemMultiSeven, mMultiBannerBeanList!![6].imageUrl);
        // With seven banners no image is loaded into the eighth view, which matches it being
        // hidden above.
        if (mMultiBannerBeanList!!.size >= 8) {
            ImageBindingAdapter.loadImageUrl(
                mBinding.ivItemMultiEight,
                mMultiBannerBeanList!![7].imageUrl
            );
        }
    }

    /**
     * Stores the list and listener that setItemBanners and onClick read later. It then passes the
     * background URL, the value 306 and the optional load callback to setBannerView, which draws
     * into ivBg.
     */
    fun setMultiBannerView(bgImageUrl:String?,multiBannerBeanList: List<HomeBannerBean>,clickListener: OnMultiItemClickListener?,callback: ImageLoadCompleteCallback?=null){
        mMultiBannerBeanList = multiBannerBeanList;
        mClickListener = clickListener;
        setBannerView(mBinding.ivBg, bgImageUrl, 306,callback?:null)
    }

}
