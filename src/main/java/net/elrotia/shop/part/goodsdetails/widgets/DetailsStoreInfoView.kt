/*
 * Builds the store card on a goods detail page: name, logo, counts, badges, score and a horizontal
 * row of the store's other goods. Each setter is independent and hides its own loading indicator
 * when its data arrives. setStoreRecommend creates a fresh adapter on every call and registers an
 * exposure tracker for the list. It routes item taps to the companion's onRecommendItemClick,
 * which marks the click in the exposure manager and opens the goods detail activity.
 */
package net.elrotia.shop.part.goodsdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.base.BaseConstraintLayout
import com.elrotia.widgets.ext.dp2px
import net.elrotia.shop.R
import net.elrotia.shop.databinding.LayoutDetailsStoreInfoBinding
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.goodsdetails.adapter.DetailsRecommendAdapter
import net.elrotia.shop.part.goodsdetails.bean.viewbean.DetailsStoreInfoViewBean

class DetailsStoreInfoView : BaseConstraintLayout<LayoutDetailsStoreInfoBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun initView(attr: AttributeSet?) {
        super.initView(attr)
        val dp10 = context.dp2px(10)
        setPadding(dp10, context.dp2px(12), dp10, context.dp2px(12))
    }

    /**
     * 商铺信息
     */
    fun setStoreInfo(storeInfoViewBean: DetailsStoreInfoViewBean?) {
        // A null bean still hides the loader, because every field below is read through safe
        // calls; the logo call then receives a null URL along with the store icon resource.
        mBinding.storeLoading.visibility = View.GONE
        mBinding.tvStoreName.text = storeInfoViewBean?.storeName
        ImageBindingAdapter.loadImageUrl(
            mBinding.ivStoreLogo,
            storeInfoViewBean?.storeLogo,
            R.mipmap.ic_add_comment_store_icon
        )
        // Counts are shown through toString, so a null bean or a null count sets the text to null
        // and the view shows nothing.
        mBinding.tvStoreAllProductsValue.text = storeInfoViewBean?.productsCount?.toString()
        // authType 1 shows the official badge and 2 shows the authorized badge, so at most one of
        // the two appears; the preferred badge depends only on tags containing store_preferred,
        // and null tags hide it.
        mBinding.tvStoreFollowersValue.text = storeInfoViewBean?.followerCount?.toString()
        // 是否显示官方标识
        mBinding.tvOfficialIcon.visibility =
            if (storeInfoViewBean?.authType == 1) View.VISIBLE else View.GONE
        //是否显示授权店标识
        mBinding.tvAuthorizedStore.visibility =
            if (storeInfoViewBean?.authType == 2) View.VISIBLE else View.GONE
        //是否显示优质店标识
        mBinding.tvPreferredStore.visibility =
            if (storeInfoViewBean?.tags?.contains("store_preferred") == true) View.VISIBLE else View.GONE

    }

    /**
     * 设置店铺信息点击监听器
     */
    fun setStoreInfoClickListener(clickListener: OnClickListener) {
        // The visit and chat buttons share one listener, so the caller tells them apart by the
        // clicked view.
        mBinding.tvVisitStore.setOnClickListener(clickListener)
        mBinding.tvChatWithSeller.setOnClickListener(clickListener)
    }

    /**
     * 设置商铺推荐商品
     */
    fun setStoreRecommend(
        goods: List<GoodsInfo>,
        exposureManager: MultiExposureManager
    ) {
        var adapter: DetailsRecommendAdapter
        mBinding.loading.visibility = View.GONE
        // An empty list hides the list and its title, but the method still builds an adapter and
        // registers the tracker below.
        mBinding.rlvDetailRecommend.visibility = if (goods.isEmpty()) View.GONE else View.VISIBLE
        mBinding.tvDetailsRecommendTitle.visibility =
            if (goods.isEmpty()) View.GONE else View.VISIBLE
        // toMutableList gives the adapter its own list, so later changes to the caller's list
        // don't reach it.
        adapter = DetailsRecommendAdapter(goods.toMutableList())
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rlvDetailRecommend.layoutManager = layoutManager
        mBinding.rlvDetailRecommend.adapter = adapter
        // The same source bean tags both the exposure tracking and the detail page opened on
        // click.
        val bean = TrafficSourceTrackBean("productDetails", "storeRelated")
        adapter.setOnItemClickListener { ada: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onRecommendItemClick(adapter, exposureManager, this, bean, ada, view, i)
        }
        // The data and the header count are passed as lambdas, so they are read from the adapter
        // whenever the tracker calls them rather than once at registration.
        exposureManager.addGenericTracker(
            this,
            mBinding.rlvDetailRecommend,
            { adapter.data },
            { adapter.headerLayoutCount },
            bean
        )
    }

    /**
     * 设置店铺评分
     */
    fun setStoreScore(score: String?) {
        mBinding.tvStoreScoreValue.text = score
    }

    companion object {

        private fun onRecommendItemClick(
            mAdapter: DetailsRecommendAdapter,
            exposureManager: MultiExposureManager,
            it: DetailsStoreInfoView,
            bean: TrafficSourceTrackBean,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            // The position from the click callback is used directly as the index into the
            // adapter's data.
            val goodsInfo = mAdapter.data[position]
            // The tracker id is built from this view and the recommend list's id string, and the
            // goods' exposureId marks which item was clicked.
            exposureManager.markClickedItem(
                MultiExposureManager.generateTrackerId(it, it.mBinding.rlvDetailRecommend.id.toString()),
                goodsInfo.exposureId
            )
            // Carries the title, the min and max price and the image into the detail activity.
            val intentParams = DetailsGoodsInfoIntentParamsBean(
                goodsInfo.title,
                goodsInfo.minPrice,
                goodsInfo.maxPrice,
                goodsInfo.image
            )
            // Opens the tapped goods by listingId, with the host activity taken from the view's
            // context.
            GoodsDetailNewActivity.startGoodsDetailsActivity(
                WidgetsUtils.getAppCompActivity(it.context),
                goodsInfo.listingId,
                0,
                bean,
                intentParams,
            )
        }
    }
}
